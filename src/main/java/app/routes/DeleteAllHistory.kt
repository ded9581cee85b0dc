package app.routes

class DeleteAllHistory(private val viewModel: RouteHistoryViewModel) {

    suspend fun run() {

        // The DAO runs the delete in a Room transaction.
        viewModel.repository.deleteAll()

    }

}
