/*
 * Collects the start activity's route flow and passes each value, together with the layout, to
 * forecast. A newer value cancels handling that is still suspended.
 */
package app.traffic.coroutines

import databinding.LiveTrafficStartBinding
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity
import kotlinx.coroutines.flow.collectLatest

suspend inline fun RouteSearchCollector(
    activity: LiveTrafficStartActivity,
    layout: LiveTrafficStartBinding
) {
    val viewModel = activity.viewModel.value
    viewModel.routeFlow.collectLatest {
        it forecast layout
    }
}
