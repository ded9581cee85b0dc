/*
 * Replaces historyList in the view model's mutable state and keeps all other fields through copy,
 * then logs the list.
 */
package app.routes

import android.util.Log
import kotlinx.coroutines.flow.update
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel

class LoadHistory(private val viewModel: RouteHistoryViewModel) {

    suspend fun run(historyList: List<HistoryRouteFinderModel>) {

        // update applies the copy atomically and re-runs it if the state changed meanwhile.
        viewModel.mutableState.update {
            it.copy(
                historyList = historyList
            )
        }

        Log.d("cvv", "loadData: $historyList")

    }
}
