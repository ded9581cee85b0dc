package app.location2

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Immutable snapshot; the view model changes it only through copy() on its state flow.
 */
data class LocationState(
    val address: String,
    val locality: String,
    val countryName: String,
    val error: String,
    val latLng: LatLng,
    val location: Location?,
    val loading: Boolean,
)
