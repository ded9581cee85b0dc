/*
 * Shows the onboarding loading view for two seconds, then swaps it for the content and footer.
 */
package onboarding

import android.view.View
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.delay

class OnboardingLoadingTask internal constructor(private val activity: OnboardingActivity) {

    suspend fun run() {
        activity.binding.loadingView.visibility=View.VISIBLE
        activity.binding.contentView.visibility=View.GONE
        activity.binding.footerView.visibility=View.GONE
        // If the coroutine is cancelled during this delay, the loading view stays visible and the
        // content stays hidden.
        delay(2000)
        activity.binding.loadingView.visibility=View.GONE
        activity.binding.contentView.visibility=View.VISIBLE
        activity.binding.footerView.visibility=View.VISIBLE
    }
}
