/*
 * Suspends for one second, then sets the given button enabled again.
 */
package map.navigator.ui

import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.delay

suspend fun delayedEnableButton(button: AppCompatButton) {
    delay(1000)
    button.isEnabled = true
}
