/*
 * Suspends one second without blocking, then re-enables the given button.
 */
package app.norrito

import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.delay

suspend fun EnableButtonAfterDelay(button: AppCompatButton) {
    delay(1000)
    button.isEnabled = true
}
