/*
 * Suspends one second, then enables the given text view again; cancellation during the wait leaves
 * it disabled.
 */
package app.traffic.coroutines

import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.delay

suspend fun TextViewEnableDelay(textView: MaterialTextView) {
    delay(1000)
    textView.isEnabled = true
}
