/*
 * Geometry helper for map areas; segmentLength asks the platform for the distance between two
 * coordinates.
 */
package app.geo

import android.location.Location
import com.google.android.gms.maps.model.LatLng

object AreaUtils {
    // Length of the edge between two points, in metres.
    fun segmentLength(from: LatLng, to: LatLng): Double {
        // distanceBetween writes the distance into the first slot of this array as a float.
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toDouble()
    }
}
