/*
 * Suspends for one second, then enables the given AppCompat button.
 */
package app.settings.ui

import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.delay

suspend fun delayedEnableAppButton(button: AppCompatButton) {
    delay(1_000)
    button.isEnabled = true
}
