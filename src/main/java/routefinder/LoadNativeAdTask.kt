package routefinder

import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the route finder's native ad into nativeAdContainer, which stands as its own placeholder
 * and is hidden when the load fails.
 */
fun loadNativeAdTask(activity: RouteFinderActivity): suspend CoroutineScope.() -> Unit = {
    val container = activity.binding.nativeAdContainer
    activity.adsManager.loadNativeBannerAd(activity, container, container, "native_route_finder")
}
