package app.routes

import android.util.Log
import kotlinx.coroutines.flow.update
import routehistory.RouteHistoryEntity

class LoadHistory(private val viewModel: RouteHistoryViewModel) {

    suspend fun run(historyList: List<RouteHistoryEntity>) {

        // update retries the copy if the state changes meanwhile; only historyList is replaced.
        viewModel.mutableState.update {
            it.copy(
                historyList = historyList
            )
        }

        Log.d("cvv", "loadData: $historyList")

    }
}
