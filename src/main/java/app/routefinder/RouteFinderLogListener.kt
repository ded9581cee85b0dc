/*
 * Click handler that only records a Firebase analytics event: the current-location event for mode
 * 0 and the destination event for any other mode. It does not disable the view or navigate
 * anywhere. Any exception thrown by Firebase is caught and dropped.
 */
package app.routefinder

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity

class RouteFinderLogListener(
    private val activity: RouteFinderActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val context = activity.activityContext()
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Route_find_curr_loc", Bundle())
                } catch (e: Exception) {
                }
            }
            else -> {
                val context = activity.activityContext()
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Route_find_desti_click", Bundle())
                } catch (e: Exception) {
                }
            }
        }
    }
}
