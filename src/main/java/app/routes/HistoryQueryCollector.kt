package app.routes

import kotlinx.coroutines.flow.collectLatest

class HistoryQueryCollector(private val viewModel: RouteHistoryViewModel) {

    suspend fun run() {
        val repository = viewModel.repository

        // Newest routes come first, ordered by timeStamp descending (the DAO's
        // "SELECT * FROM routes_history ORDER BY timeStamp DESC", re-run on each change of
        // routes_history).
        // Each emitted list replaces historyList in the view model state; a newer list cancels a
        // load still in progress.
        repository.getAll().collectLatest { historyList ->
            LoadHistory(viewModel).run(historyList)
        }

    }

}
