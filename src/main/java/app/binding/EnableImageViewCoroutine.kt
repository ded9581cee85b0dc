/*
 * A suspend function object that waits one second without blocking the thread, then sets the given
 * ImageView enabled.
 */
package app.binding

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Re-enables [view] one second after being launched. */
class EnableImageViewCoroutine(
    val view: ImageView
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // delay suspends without blocking the thread. If the scope is cancelled first, the view
        // stays disabled.
        delay(1000L)
        view.isEnabled = true
    }
}
