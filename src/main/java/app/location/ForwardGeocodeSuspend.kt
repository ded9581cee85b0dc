/*
 * Finds the first address matching a place name and suspends until it is known. On API 33 and
 * later the listener form is used, and ForwardGeocodeListener resumes the caller. On older
 * releases the blocking call's result is used directly. Any exception is logged and resolves to
 * null, so the caller always gets an Address?.
 */
package app.location

import android.location.Address
import android.os.Build
import app.binding.LocationRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import logs.logMessage
import kotlin.coroutines.resume

@Suppress("all")
suspend fun LocationRepository.forwardGeocodeSuspend(locationName: String) = coroutineScope {
    suspendCancellableCoroutine { continuation: CancellableContinuation<Address?> ->

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocationName(
                    locationName, 1,
                    ForwardGeocodeListener(
                        this,
                        continuation
                    )
                )
            } else {
                // The call is capped at one result, and an empty list gives null. A null list
                // fails the cast and ends in the catch, which also yields null.
                val addresses = (geocoder.getFromLocationName(locationName, 1) as MutableList<Address>).getOrNull(0)?.let {
                    if (continuation.isActive) {
                        continuation.resume(it)
                        continuation.cancel()
                    }
                } ?: run {
                    if (continuation.isActive) {
                        continuation.resume(null)
                        continuation.cancel()
                    }
                }
            }
        } catch (e : Exception) {
            logMessage("getAddress ${e.message}")
            if (continuation.isActive) {
                continuation.resume(null)
                continuation.cancel()
            }
        }
    }
}
