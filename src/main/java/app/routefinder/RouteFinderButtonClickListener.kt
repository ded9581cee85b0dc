/*
 * Runs one of three button actions chosen by a fixed mode index: going back, opening history
 * behind an interstitial ad, or starting the premium screen. Every branch follows the same order.
 * It disables the constructor's view, which need not be the clicked v, then runs its action, then
 * launches a coroutine in that view's tree lifecycle scope to re-enable it. If the view has no
 * lifecycle owner, nothing is launched and the view stays disabled.
 */
package app.routefinder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import config.AdConfig
import analytics.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RouteFinderButtonClickListener(
    private val view: View,
    private val activity: RouteFinderActivity,
    private val modeIndex: Int
)  : View.OnClickListener {
    override fun onClick(v: View) {
        // Each action disables the view for one second to ignore repeated taps.
        when (modeIndex) {
            0 -> {
                view.isEnabled = false
                activity.handleBackClick()
                // lifecycleScope cancels this coroutine when the lifecycle is destroyed, so a
                // destroy within the second leaves the view disabled.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
            1 -> {
                view.isEnabled = false
                val context = activity.activityContext
                // Analytics failures are ignored
                try {
                    // The same click is recorded twice, under the plain name in Firebase and with
                    // an "_Event" suffix in AnalyticsLogger.
                    FirebaseAnalytics.getInstance(context).logEvent("Route_find_hist_click", Bundle())
                    AnalyticsLogger.logEventNamed(context, "Route_find_hist_click"+"_Event")
                } catch (e: Exception) {
                }

                // openHistory is passed as the trailing callback rather than called here, so
                // showInterstitial decides when it runs.
                activity.adsManager.showInterstitial(
                    AdPlacement.ROUTE_FINDER_INTER,
                    activity,
                    AdConfig.routeFinderHistoryInter,
                    "route_finder_history_click"
                ) { activity.openHistory() }
                // Re-enabling is timed from the ad request, not from the ad closing or the history
                // screen opening.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
            else -> {
                // Reached by every modeIndex other than 0 and 1, negative values included.
                view.isEnabled = false
                activity.startActivity(Intent(activity.activityContext, PremiumActivity::class.java))
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }

        }
    }
}
