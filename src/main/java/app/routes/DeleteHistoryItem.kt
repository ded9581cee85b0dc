package app.routes

import routehistory.DeleteRouteHistoryItem
import routehistory.RouteHistoryDaoImpl

class DeleteHistoryItem(private val viewModel: RouteHistoryViewModel, private val routeId: Long) {

    suspend fun run() {

        // The cast throws if the repository's DAO is not RouteHistoryDaoImpl.
        val dao = viewModel.repository.dao as RouteHistoryDaoImpl
        c1.f_2.b(dao.database, DeleteRouteHistoryItem(dao, routeId, 2))

    }

}
