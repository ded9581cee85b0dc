/*
 * Suspends for one second, then re-enables the given view; the click listener disables a tile on
 * tap and launches this to unblock it.
 */
package ui.home

import androidx.constraintlayout.widget.ConstraintLayout
import com.soltezo.finder.planner.gss.core.util.CustomShadowView
import kotlinx.coroutines.delay

suspend fun enableViewAfterDelay(view: CustomShadowView) {
    delay(1000)
    view.isEnabled = true
}

suspend fun enableViewAfterDelay(view: ConstraintLayout) {
    delay(1000)
    view.isEnabled = true
}
