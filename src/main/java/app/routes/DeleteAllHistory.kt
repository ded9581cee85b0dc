package app.routes

import common.DaoCallable
import routehistory.RouteHistoryDaoImpl

class DeleteAllHistory(private val viewModel: RouteHistoryViewModel) {

    suspend fun run() {

        // The cast throws if the repository's DAO is not RouteHistoryDaoImpl.
        val dao = viewModel.repository.dao as RouteHistoryDaoImpl
        c1.f_2.b(dao.database, DaoCallable(dao, 2))

    }

}
