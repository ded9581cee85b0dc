package app.more

import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Re-enables the view one second after being started.
final class ViewEnableDelayCoroutine(
    private val view: View
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // delay is cancellable, so cancelling the scope first leaves the view disabled.
        delay(1000L)
        view.isEnabled = true
    }
}
