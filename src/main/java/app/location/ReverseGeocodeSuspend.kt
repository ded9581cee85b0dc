/*
 * Converts a LatLng to its first matching Address, suspending until the result is known. On API 33
 * and later, ReverseGeocodeListener delivers the result; older releases use the blocking call.
 * Exceptions are logged and give null.
 */
package app.location

import android.location.Address
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import app.binding.LocationRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import logs.logMessage
import kotlin.coroutines.resume

@Suppress("all")
suspend fun LocationRepository.reverseGeocodeSuspend(latLng: LatLng) = coroutineScope {
    suspendCancellableCoroutine { continuation: CancellableContinuation<Address?> ->
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude, 1,
                    ReverseGeocodeListener(continuation)
                )
            } else {
                (geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1) as MutableList<Address>).getOrNull(0).let {
                    // getOrNull(0) passes null through let when the list is empty, so no address
                    // gives null.
                    if (continuation.isActive) {
                        continuation.resume(it)
                        continuation.cancel()
                    }
                }
            }
        } catch (e: Exception) {
            // Also covers a null list from the older call, because the cast to a non-null list
            // throws.
            logMessage("getAddress ${e.message}")
            if (continuation.isActive) {
                continuation.resume(null)
                continuation.cancel()
            }
        }
    }
}
