/*
 * Enables the given layout again after a one-second coroutine delay.
 */
package app.settings.ui

import android.widget.LinearLayout
import kotlinx.coroutines.delay

class EnableLayoutAfterDelay(private val layout: LinearLayout) {
    suspend fun run() {
        delay(1000)
        layout.isEnabled = true
    }
}
