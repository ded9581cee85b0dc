/*
 * Adapts a Location callback to a suspended caller. The location, or null, resumes the
 * continuation once, and the isActive guard ignores later calls or a cancelled waiter.
 */
package app.location

import android.location.Location
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

@Suppress("all")
class LocationResultCallback(private val scope: CoroutineScope, private val continuation: CancellableContinuation<Location?>): (Location?) -> Unit {

    override fun invoke(location: Location?) {

        location?.let {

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
