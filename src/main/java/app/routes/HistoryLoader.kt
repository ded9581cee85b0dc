package app.routes

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity
import databinding.HistoryBinding
import kotlinx.coroutines.flow.collectLatest

class HistoryLoader(
    private val activity: HistoryRouteFinderActivity,
    private val binding: HistoryBinding,
) {

    suspend fun run() {

        val viewModel = activity.historyViewModel.value
        val statesFlow = viewModel.state

        // Collects only while the activity is at least CREATED and stops once it is destroyed.
        val liveData = statesFlow.flowWithLifecycle(
            activity.lifecycle, Lifecycle.State.CREATED
        )

        // A newer state cancels handling of the previous one.
        liveData.collectLatest { modal ->

            val savedRoote = modal.historyList.toMutableList()
            val adapter = activity.routeHistoryAdapter
            adapter.l(savedRoote)

            // With no saved routes, show the empty-state view and hide the toolbar action icon;
            // otherwise the reverse.
            if (savedRoote.isEmpty()) {
                (binding.emptyState.container as ConstraintLayout).visibility = View.VISIBLE
                (binding.toolbar.actionIcon as ImageView).visibility = View.GONE
            } else {
                (binding.emptyState.container as ConstraintLayout).visibility = View.GONE
                (binding.toolbar.actionIcon as ImageView).visibility = View.VISIBLE
            }
        }

    }

}
