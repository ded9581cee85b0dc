/*
 * Suspends for one second, then re-enables the given view; call it on the main thread.
 */
package app.ui.handlers

import android.view.View
import kotlinx.coroutines.delay

suspend fun reenableOtherViewAfterDelay(view: View) {
    (delay(1000))
    view.isEnabled = true
}
