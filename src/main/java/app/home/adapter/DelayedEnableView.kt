/*
 * Waits 1000 ms, then re-enables the view; cancelling during the wait leaves it disabled.
 */
package app.home.adapter

import android.view.View
import kotlinx.coroutines.delay

suspend fun enableViewAfterDelay(targetView: View) {
    delay(1000L)
    targetView.isEnabled = true
}
