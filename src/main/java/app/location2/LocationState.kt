package app.location2

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Immutable snapshot; the view model changes it only through copy() on its state flow.
 */
data class LocationState(
    @JvmField
    val address: String,
    val locality: String,
    val countryName: String,
    val error: String,
    @JvmField
    val latLng: LatLng,
    val location: Location?,
    @JvmField
    val loading: Boolean,
) {
    companion object {
        /**
         * A copy with the new position; address, locality and country keep their value when their
         * bit (1, 2, 4) is set in mask, and the error always does.
         */
        @JvmStatic
        fun copyWith(
            state: LocationState, address: String?, locality: String?, countryName: String?,
            latLng: LatLng, location: Location?, loading: Boolean, mask: Int,
        ) = state.copy(
            address = if (mask and 1 != 0) state.address else address ?: "",
            locality = if (mask and 2 != 0) state.locality else locality ?: "",
            countryName = if (mask and 4 != 0) state.countryName else countryName ?: "",
            latLng = latLng,
            location = location,
            loading = loading,
        )
    }
}
