/*
 * Resolves the device's current address. With fine location granted, it awaits a location and
 * reverse-geocodes it to a single address. Every shown failure path resumes with null: missing
 * permission, no location, or a geocoder exception. The caller therefore always sees an Address?
 * result from these paths.
 */
package app.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.os.Build
import androidx.core.content.ContextCompat
import app.binding.LocationRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logs.logMessage
import kotlin.coroutines.resume

@Suppress("all")
suspend fun LocationRepository.permissionCheckedAddress() = coroutineScope {
    suspendCancellableCoroutine { continuation: CancellableContinuation<Address?> ->

        when {
            // Only ACCESS_FINE_LOCATION is checked, so a coarse-only grant takes the else branch
            // and yields null.
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                // The continuation block cannot suspend, so awaitLocation runs in a child of the
                // enclosing coroutineScope. coroutineScope does not return until that child
                // finishes.
                launch {
                    awaitLocation()?.let { location ->

                        val latitude = location.latitude // Latitude coordinate
                        val longitude = location.longitude // Longitude coordinate

                        // On API 33 and later the result arrives through LocationGeocodeListener,
                        // which does the resume. This branch only handles errors thrown by the
                        // call itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                            try {
                                geocoder.getFromLocation(
                                    latitude,
                                    longitude, 1,
                                    LocationGeocodeListener(continuation)
                                )
                            } catch (e: Exception) {
                                logMessage("getAddress ${e.message}")
                                if (continuation.isActive) {
                                    continuation.resume(null)
                                    continuation.cancel()
                                }
                            }
                        } else {

                            try {
                                // Below API 33 this call is synchronous and capped at one result.
                                // The continuation is resumed with null when no address is found.
                                val value = (geocoder.getFromLocation(latitude, longitude, 1) as MutableList<Address>).getOrNull(0)

                                if (continuation.isActive) {
                                    continuation.resume(value)
                                    continuation.cancel()
                                }
                            } catch (e: Exception) {
                                // Also reached when the older getFromLocation returns null,
                                // because the cast to a non-null list throws.
                                logMessage("getAddress ${e.message}")
                                if (continuation.isActive) {
                                    continuation.resume(null)
                                    continuation.cancel()
                                }
                            }
                        }
                    } ?: run {
                        // Reached when awaitLocation gives no location.
                        if (continuation.isActive) {
                            continuation.resume(null)
                            continuation.cancel()
                        }
                    }
                }
            }

            else -> {
                // Without the permission the caller gets null at once, and no location request is
                // made.
                if (continuation.isActive) {
                    continuation.resume(null)
                    continuation.cancel()
                }
            }
        }
    }
}
