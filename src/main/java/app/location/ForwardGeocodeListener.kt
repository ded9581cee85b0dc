/*
 * Receives the API 33 asynchronous geocoder result and hands the first address, or null when the
 * list is empty, to a suspended caller. It resumes the continuation at most once.
 */
package app.location

import android.location.Address
import android.location.Geocoder
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

@Suppress("all")
@RequiresApi(33)
class ForwardGeocodeListener(
    private val scope : CoroutineScope,
    private val continuation: CancellableContinuation<Address?>,
) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {

        val addresses = addresses.getOrNull(0)?.let {

            // The isActive check skips a waiter that has already resumed or been cancelled.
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
}
