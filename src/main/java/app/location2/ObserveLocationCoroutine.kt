/*
 * Passes each view-model state to the activity's renderer. collectLatest abandons an unfinished
 * render when a newer state arrives. The state flow never completes, so this keeps collecting
 * until cancelled.
 */
package app.location2

import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun observeLocation(activity: MyLocationActivity) {
    activity.viewModel
        .state
        .collectLatest(MyLocationStateRenderer(activity, null) as suspend (LocationState) -> Unit)
}
