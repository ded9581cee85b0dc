/*
 * Suspends one second, then enables any given view again.
 */
package app.traffic.coroutines

import android.view.View
import kotlinx.coroutines.delay

suspend fun ViewEnableDelay(view: View) {
    delay(1000)
    view.isEnabled = true
}
