/*
 * Suspends for one second, then enables the given ConstraintLayout.
 */
package app.settings.ui

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.delay

suspend fun delayedEnableRootLayout(layout: ConstraintLayout) {
    delay(1_000)
    layout.isEnabled = true
}
