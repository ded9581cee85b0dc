package app.routefinder

import app.location2.LocationState
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity

/**
 * Each located address is put in the source field, over whatever was typed there.
 */
fun RouteStateCollector(activity: RouteFinderActivity): suspend (LocationState) -> Unit = { state ->
    activity.binding.sourceInput.setText(state.address)
}
