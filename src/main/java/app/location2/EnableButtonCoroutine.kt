/*
 * Waits one second, then re-enables the button, unless the calling coroutine is cancelled first.
 */
package app.location2

import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.delay

suspend fun enableButton(button: AppCompatButton) {
    delay(1000)
    button.isEnabled = true
}
