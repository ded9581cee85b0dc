/*
 * For mode 0, a click rebuilds the start screen's layout. Any other mode only logs a search-click
 * analytics event with an empty bundle. An Exception thrown while logging is caught and discarded,
 * so the click returns normally.
 */
package app.traffic.coroutines

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity

class StartSearchClickListener(
    private val activity: LiveTrafficStartActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (mode) {
                0 -> {
                    initLayout()
                }

                else -> {
                    try {
                        FirebaseAnalytics.getInstance(activityContext)
                            .logEvent("Live_traffic_search_click", Bundle())
                        val TAG = "Live_traffic_search_click"
                        "${TAG}_Event"
                    } catch (t: Exception) {
                    }
                }
            }
        }
    }
}
