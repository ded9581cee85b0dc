/*
 * Enables the given button again after a one-second coroutine delay.
 */
package app.settings.ui

import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.delay

class EnableButtonTask(private val button: AppCompatButton) {
    suspend fun run() {
        delay(1000)
        button.isEnabled = true
    }
}
