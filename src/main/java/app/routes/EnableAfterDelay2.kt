/*
 * Re-enables the view after a one-second suspension, unless the calling coroutine is cancelled
 * first.
 */
package app.routes

import android.view.View
import kotlinx.coroutines.delay

suspend fun View.enableAfterDelay2() {
    delay(1000)
    isEnabled = true
}
