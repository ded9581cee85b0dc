/*
 * Hands a location task's success result to a suspended caller: a location resumes the
 * continuation with it, and null resumes it with null. The isActive check skips a continuation
 * that is already cancelled or completed.
 */
package app.location

import android.location.Location
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

internal class CurrentLocationCallback(
    private val scope: CoroutineScope,
    private val continuation: CancellableContinuation<Any?>
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            if (continuation.isActive) {
                continuation.resume(location)
                continuation.cancel(null)
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(null)
                continuation.cancel(null)
            }
        }
    }
}
