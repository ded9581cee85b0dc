/*
 * Draws view model state onto the history screen. Each state is filtered to parking or non-parking
 * areas, stored in activity.shownAreas and submitted to the adapter. The empty layout and the
 * header action icon are then toggled to match.
 */
package gardevik

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.soltezo.finder.planner.gss.databinding.AreaCalculatorHistoryBinding
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity
import kotlinx.coroutines.flow.collectLatest

class HistoryStateCollector(
    private val activity: AreaCalculatorHistoryActivity,
    private val binding: AreaCalculatorHistoryBinding,
) {

    suspend fun collect() {
        val viewModel = activity.viewModelLazy.value
        // Collection runs only while the activity is at least CREATED and restarts when the
        // activity is created again.
        viewModel.state
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
            .collectLatest { state ->
                val filteredList = if (activity.isForParkingHistory) {
                    state.historyList.filter { it.isParking }
                } else {
                    state.historyList.filter { !it.isParking }
                }
                activity.shownAreas = filteredList
                activity.historyAdapter.submitList(filteredList)
                // For example, an empty filtered list shows the empty layout and hides the action
                // icon, while one item hides the layout and shows the icon.
                binding.emptyLayout.emptyContainer.visibility = if (activity.shownAreas.isEmpty()) View.VISIBLE else View.GONE
                binding.header.actionIcon.visibility = if (activity.shownAreas.isNotEmpty()) View.VISIBLE else View.GONE
            }
    }
}
