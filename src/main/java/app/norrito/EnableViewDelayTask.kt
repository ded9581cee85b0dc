package app.norrito

import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.delay

/**
 * Re-enables the view after one second; cancelling the coroutine skips it.
 */
suspend fun enableViewDelayTask(statusView: MaterialTextView) {
    delay(1000)
    statusView.isEnabled = true // Enable the view after a delay
}
