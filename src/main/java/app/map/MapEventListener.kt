/*
 * Callback contract with non-null parameters. Only onCameraTargetChanged has a default empty body,
 * so implementers must supply the other four and may ignore camera moves.
 */
package app.map

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * What MapController reports from its map: clicks, marker clicks, the camera's target after it
 * stops, and the first location fix.
 */
interface MapEventListener {
    fun onMapLongClick(latLng: LatLng)

    fun onLocationReady(googleMap: GoogleMap, location: Location)

    fun onMapClick(latLng: LatLng)

    fun onMarkerClick(marker: Marker)

    fun onCameraTargetChanged(target: LatLng) {}
}
