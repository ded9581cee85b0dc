package app.util

import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import kotlinx.coroutines.flow.Flow

/**
 * The saved routes (routes_history) and, through dao, the saved areas and parking spots
 * (area_table).
 */
class HistoryRepository(private val database: RoomDB) {

    val dao get() = database.getAreaDao()

    fun getAll(): Flow<List<HistoryRouteFinderModel>> = database.getRoutesHistoryDao().getAll()

    suspend fun upsert(route: HistoryRouteFinderModel) = database.getRoutesHistoryDao().upsert(route)

    suspend fun deleteById(id: Long) = database.getRoutesHistoryDao().deleteById(id)

    suspend fun deleteAll() = database.getRoutesHistoryDao().deleteAll()
}
