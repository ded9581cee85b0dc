/*
 * Mirrors the view model's state onto the history screen: each emitted history list goes to the
 * adapter, and the empty-state container shows only when that list is empty.
 */
package app.location.history

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import databinding.HistoryMyLocationBinding
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun HistoryMyLocationActivity.collectHistoryFlow(binding: HistoryMyLocationBinding){
    // Collection pauses below CREATED, and a newer state cancels unfinished handling of the older
    // one.
    viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collectLatest { uiState ->
        val lists = uiState.historyList.toMutableList<Any>()
        historyAdapter.submitList(lists)

        val visibleView = if (lists.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyState.container.visibility = visibleView
    }
}
