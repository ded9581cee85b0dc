package app.routes

import routehistory.RouteHistoryCallable
import routehistory.RouteHistoryDaoImpl
import routehistory.RouteHistoryEntity

class SaveHistoryItem(
    private val viewModel: RouteHistoryViewModel,
    private val routeEntity: RouteHistoryEntity
) {

    suspend fun run() {

        // The cast throws if the repository's DAO is not RouteHistoryDaoImpl; routeEntity goes in
        // unchanged.
        val dao = viewModel.repository.dao as RouteHistoryDaoImpl
        c1.f_2.b(dao.database, RouteHistoryCallable(4, dao, routeEntity))

    }

}
