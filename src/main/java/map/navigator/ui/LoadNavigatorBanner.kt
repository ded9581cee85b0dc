/*
 * Passes frameBannerContainer to adsManager.showBanner with only a failure callback. Setting GONE
 * rather than INVISIBLE frees the container's layout space.
 */
package map.navigator.ui

import android.view.View
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity

/**
 * Loads the map navigator's banner into its container; the container is hidden when the load
 * fails.
 */
fun loadNavigatorBanner(activity: MapNavigatorActivity) {
    val container = activity.getBinding().frameBannerContainer
    activity.adsManager.showBanner(activity, container, onFailed = { container.visibility = View.GONE })
}
