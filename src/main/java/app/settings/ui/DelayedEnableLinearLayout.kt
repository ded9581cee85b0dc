/*
 * Suspends for one second, then enables the given LinearLayout.
 */
package app.settings.ui

import android.widget.LinearLayout
import kotlinx.coroutines.delay

suspend fun delayedEnableLinearLayout(layout: LinearLayout) {
    delay(1_000)
    layout.isEnabled = true
}
