package app.routes

class DeleteHistoryItem(private val viewModel: RouteHistoryViewModel, private val routeId: Long) {

    suspend fun run() {

        // The DAO runs the delete in a Room transaction.
        viewModel.repository.deleteById(routeId)

    }

}
