/*
 * Keeps the history screen in step with the view model's state. Each state emitted while the
 * activity is at least CREATED goes to the adapter and decides whether the empty state is shown.
 */
package app.routes

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity
import databinding.ActivityHistoryRouteFinderBinding
import kotlinx.coroutines.flow.collectLatest

class HistoryLoader(
    private val activity: HistoryRouteFinderActivity,
    private val binding: ActivityHistoryRouteFinderBinding,
) {

    suspend fun run() {

        val viewModel = activity.routeHistoryViewModel
        val statesFlow = viewModel.state

        // flowWithLifecycle collects only while the lifecycle is at least CREATED and restarts on
        // return, so run suspends for the activity's lifetime.
        val createdStates = statesFlow.flowWithLifecycle(
            activity.lifecycle, Lifecycle.State.CREATED
        )

        createdStates.collectLatest { state ->

            val savedRoutes = state.historyList.toMutableList<Any>()
            val adapter = activity.routeHistoryAdapter
            adapter.submitList(savedRoutes)

            // An empty list shows the empty-state container and hides the toolbar action button;
            // any entry reverses both.
            if (savedRoutes.isEmpty()) {
                binding.emptyState.container.visibility = View.VISIBLE
                binding.toolbar.actionButton.visibility = View.GONE
            } else {
                binding.emptyState.container.visibility = View.GONE
                binding.toolbar.actionButton.visibility = View.VISIBLE
            }
        }

    }

}
