/*
 * Shows each event message from the view model as a short toast, skipping blank messages; a newer
 * event cancels unfinished handling.
 */
package app.traffic.coroutines

import android.widget.Toast
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun TrafficFlowCollector(activity: LiveTrafficActivity) {
    activity.viewModel.eventFlow.collectLatest {
        if (!it.isBlank()) {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }
}
