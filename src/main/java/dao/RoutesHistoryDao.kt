/*
 * Writes, reads, deletes and watches routes_history rows through the Room database. getAll wraps
 * query in a Flow that Room re-runs whenever the table changes, while insert, delete and deleteAll
 * each run one compiled statement inside a transaction.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB_Impl
import kotlinx.coroutines.flow.Flow

/** routes_history: the routes searched in the route finder. */
class RoutesHistoryDao(@JvmField val database: RoomDB_Impl) {
    fun insert(route: HistoryRouteFinderModel): Long = database.runInTransaction<Long> {
        // As with locations, an id of 0 becomes NULL so SQLite assigns a new id, while a non-zero
        // id replaces the row that has it.
        database.compileStatement("INSERT OR REPLACE INTO `routes_history` (`id`,`source`,`destination`,`timestamp`) VALUES (nullif(?, 0),?,?,?)").use {
            it.bindLong(1, route.id)
            it.bindString(2, route.source)
            it.bindString(3, route.destination)
            it.bindLong(4, route.timestamp)
            // The new row's id is the method's result.
            it.executeInsert()
        }
    }

    /** Newest routes first, read again on each change of routes_history. */
    fun getAll(): Flow<List<HistoryRouteFinderModel>> {
        // acquire gets the SQL and 0 bound arguments, and this one query object is reused on every
        // re-run. SQLite column names ignore case, so timeStamp here names the timestamp column.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM routes_history ORDER BY timeStamp DESC", 0)
        // false runs the read without a transaction; only writes to the tables named in the array
        // re-run the flow.
        return CoroutinesRoom.createFlow(database, false, arrayOf("routes_history")) { query(query) }
    }

    /**
     * Arguments follow the model's constructor order (source, destination, id, timestamp), not the
     * table's column order. Columns are found by name, so the column order of SELECT * does not
     * matter.
     */
    fun query(query: RoomSQLiteQuery): List<HistoryRouteFinderModel> = database.query(query).use { c ->
        val rows = ArrayList<HistoryRouteFinderModel>()
        while (c.moveToNext()) {
            rows.add(
                HistoryRouteFinderModel(
                    c.getString(c.getColumnIndexOrThrow("source")),
                    c.getString(c.getColumnIndexOrThrow("destination")),
                    c.getLong(c.getColumnIndexOrThrow("id")),
                    c.getLong(c.getColumnIndexOrThrow("timestamp"))
                )
            )
        }
        rows
    }

    fun delete(id: Long) {
        database.runInTransaction {
            database.compileStatement("DELETE FROM `routes_history` WHERE `id` = ?").use {
                it.bindLong(1, id)
                it.executeUpdateDelete()
            }
        }
    }

    fun deleteAll() {
        database.runInTransaction {
            // With no WHERE clause every row goes; an empty table is simply left empty.
            database.compileStatement("DELETE FROM `routes_history`").use { it.executeUpdateDelete() }
        }
    }
}
