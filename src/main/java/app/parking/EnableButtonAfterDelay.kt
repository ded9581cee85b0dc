/*
 * Suspends one second, then re-enables the button; call it from a main-thread coroutine.
 */
package app.parking

import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.delay

suspend fun EnableButtonAfterDelay(bt: AppCompatButton) {
    delay(1000)
    bt.isEnabled = true
}
