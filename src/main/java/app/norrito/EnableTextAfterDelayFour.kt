/*
 * After a one-second suspension, the passed text view is enabled again.
 */
package app.norrito

import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.delay

suspend fun EnableTextAfterDelayFour(textView: MaterialTextView) {
    delay(1000)
    textView.isEnabled = true
}
