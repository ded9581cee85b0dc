/*
 * Callback contract for the area calculator's map; every parameter is nullable, so implementations
 * must handle a missing point, marker, map or location.
 */
package app.map

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * The area calculator's map events.
 */
interface AreaActionListener {
    fun applyMapType(latLng: LatLng?)

    fun onMapClick(latLng: LatLng?)

    fun onMarkerClick(marker: Marker?)

    fun onMapReady(map: GoogleMap?, location: Location?)
}
