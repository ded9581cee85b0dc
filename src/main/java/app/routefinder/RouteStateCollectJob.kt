/*
 * Passes each plan state to RouteStateCollector; collectLatest cancels unfinished handling when a
 * newer state arrives.
 */
package app.routefinder

import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun RouteStateCollectJob(activity: RouteFinderActivity) {
    activity.planViewModel.state.collectLatest(RouteStateCollector(activity))
}
