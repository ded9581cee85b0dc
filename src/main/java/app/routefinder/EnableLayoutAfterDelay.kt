/*
 * Suspends one second, then re-enables the layout; call it from a main-thread coroutine.
 */
package app.routefinder

import android.widget.LinearLayout
import kotlinx.coroutines.delay

suspend fun EnableLayoutAfterDelay(lay: LinearLayout) {
    delay(1000)
    lay.isEnabled = true
}
