package app.routes

import com.soltezo.finder.planner.gss.data.local.database.RoomDB_Impl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import routehistory.RouteHistoryCallable
import routehistory.RouteHistoryDaoImpl
import routehistory.RouteHistoryEntity

class HistoryQueryCollector(private val viewModel: RouteHistoryViewModel) {

    suspend fun run() {
        val repository = viewModel.repository
        val dao = repository.dao as RouteHistoryDaoImpl

        // Newest routes come first, ordered by timeStamp descending.
        val roomSQLiteQuery = c1.t_2.d(
            0,
            "SELECT * FROM routes_history ORDER BY timeStamp DESC",
        )
        // Names the same table the query reads.
        val tables = arrayOf("routes_history")
        val callable = RouteHistoryCallable(5, dao, roomSQLiteQuery)
        val database: RoomDB_Impl = dao.database

        // Flow body that runs the query against the listed tables
        @Suppress("UNCHECKED_CAST")
        val block = c1.d_2(database, tables, callable, null)
            as suspend FlowCollector<List<RouteHistoryEntity>>.() -> Unit

        // Each emitted list replaces historyList in the view model state; a newer list cancels a
        // load still in progress.
        flow(block).collectLatest { historyList ->
            LoadHistory(viewModel).run(historyList)
        }

    }

}
