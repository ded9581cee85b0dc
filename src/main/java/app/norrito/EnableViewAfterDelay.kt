/*
 * Works for any View: waits one second, then enables it again.
 */
package app.norrito

import android.view.View
import kotlinx.coroutines.delay

suspend fun EnableViewAfterDelay(view: View) {
    delay(1000)
    view.isEnabled = true
}
