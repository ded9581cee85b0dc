/*
 * Suspends for one second, then enables the given AppCompat text view.
 */
package app.settings.ui

import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.delay

suspend fun delayedEnableTextView(textView: AppCompatTextView) {
    delay(1_000)
    textView.isEnabled = true
}
