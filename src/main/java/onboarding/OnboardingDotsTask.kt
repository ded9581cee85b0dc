/*
 * Rebuilds the onboarding page indicator with one dot per page and marks the current page as the
 * active dot.
 */
package onboarding

import android.view.Gravity
import android.widget.FrameLayout
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.delay

class OnboardingDotsTask internal constructor(
    private val activity: OnboardingActivity,
    private val count: Int,
    private val current: Int
) {
    suspend fun run() {
        // Waits briefly before rebuilding.
        delay(100)
        // The old dots are cleared so that repeated calls do not pile up.
        activity.binding.dotsContainer.removeAllViews()
        // One params object, sized from pageIndicatorSize, is shared by every dot.
        val params = FrameLayout.LayoutParams(
            activity.resources.getDimensionPixelSize(R.dimen.pageIndicatorSize),
            activity.resources.getDimensionPixelSize(R.dimen.pageIndicatorSize)
        )
        // These margins are raw pixels, not dp.
        params.setMargins(12, 5, 12, 5)
        params.gravity = Gravity.CENTER
        for (index in 0 until count) {
            val dot = FrameLayout(activity)
            // For count 3 and current 1, the dots are inactive, active, inactive. If current is
            // outside 0 until count, no dot is active.
            if (index == current) dot.setBackgroundResource(R.drawable.onboard_dot_active) else dot.setBackgroundResource(
                R.drawable.onboard_dot_inactive
            )
            activity.binding.dotsContainer.addView(dot, params)
        }
    }
}
