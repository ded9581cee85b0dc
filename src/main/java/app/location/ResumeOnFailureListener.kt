/*
 * Turns a Play services task failure into a null result. The exception is not rethrown, and the
 * continuation resumes once with null.
 */
package app.location

import kotlinx.coroutines.CancellableContinuation
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.resume

@Suppress("all")
class ResumeOnFailureListener(
    private val continuation: CancellableContinuation<Any?>,
) : OnFailureListener {

    override fun onFailure(ex : Exception) {
        ex.message

        if (continuation.isActive) {
            continuation.resume(null)
            continuation.cancel()
        }
    }
}
