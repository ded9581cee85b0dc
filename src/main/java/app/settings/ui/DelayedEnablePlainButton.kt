/*
 * Suspends for one second, then enables the given plain Button.
 */
package app.settings.ui

import android.widget.Button
import kotlinx.coroutines.delay

suspend fun delayedEnablePlainButton(button: Button) {
    delay(1_000)
    button.isEnabled = true
}
