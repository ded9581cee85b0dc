/*
 * Enables the given AppCompat text view again after a one-second coroutine delay.
 */
package app.settings.ui

import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.delay

class EnableTextViewTask(private val textView: AppCompatTextView) {
    suspend fun run() {
        delay(1000)
        textView.isEnabled = true
    }
}
