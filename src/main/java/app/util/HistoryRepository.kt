/*
 * Gathers the database's DAOs; route reads come back as a Flow, and each route write suspends in
 * CoroutinesRoom.execute until its callable has run.
 */
package app.util

import androidx.room.CoroutinesRoom
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import dao.ClearHistoryCallable
import dao.DeleteHistoryRow
import dao.HistoryCallable
import kotlinx.coroutines.flow.Flow

/**
 * The saved routes (routes_history) and, through dao, the saved areas and parking spots
 * (area_table).
 */
class HistoryRepository(private val database: RoomDB) {

    /**
     * A getter, so the DAO is asked of the database on each access.
     */
    val dao get() = database.getAreaDao()

    val locations get() = database.getLocationHistoryDao()

    fun getAll(): Flow<List<HistoryRouteFinderModel>> = database.getRoutesHistoryDao().getAll()

    /**
     * true makes Room run the callable inside a transaction, as in the two deletes below.
     */
    suspend fun upsert(route: HistoryRouteFinderModel) =
        CoroutinesRoom.execute(database, true, HistoryCallable(4, database.getRoutesHistoryDao(), route))

    suspend fun deleteById(id: Long) =
        CoroutinesRoom.execute(database, true, DeleteHistoryRow(database.getRoutesHistoryDao(), id, 2))

    suspend fun deleteAll() = CoroutinesRoom.execute(database, true, ClearHistoryCallable(database.getRoutesHistoryDao(), 2))
}
