/*
 * Hands one history route to the view model repository's upsert, and run suspends until that call
 * returns.
 */
package app.routes

import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel

class SaveHistoryItem(
    private val viewModel: RouteHistoryViewModel,
    private val routeEntity: HistoryRouteFinderModel
) {

    suspend fun run() {

        // routeEntity goes in unchanged.
        viewModel.repository.upsert(routeEntity)

    }

}
