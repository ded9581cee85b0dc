/*
 * Enables the given text view again after a one-second delay.
 */
package app.settings.ui

import android.widget.TextView
import kotlinx.coroutines.delay

class EnableTextTask(private val textView: TextView) {
    suspend fun run() {
        delay(1000)
        textView.isEnabled = true
    }
}
