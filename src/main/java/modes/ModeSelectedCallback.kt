/*
 * When the interstitial path ends, stores the chosen mode on the route finder first and then
 * highlights its position, so the highlight matches the stored mode.
 */
package modes

import app.ads.AdCloseListener
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity

/**
 * Applies a travel mode chosen on the route finder once the interstitial path has ended.
 */
class ModeSelectedCallback(
    private val activity: RouteFinderActivity,
    private val mode: String,
    private val position: Int,
    private val kind: Int
) : AdCloseListener {
    override fun onAdClosed() {
        activity.travelMode = mode
        activity.highlightMode(position)
    }
}
