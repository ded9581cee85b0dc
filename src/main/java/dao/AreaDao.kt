/*
 * Reads and writes area_table through Room by hand. getAllAreas returns a Flow that re-runs its
 * newest-first query whenever Room reports a change to the table, and the three suspend writes run
 * compiled statements inside transactions through CoroutinesRoom. LatLng values pass through
 * Converters as strings in both directions.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB_Impl
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/** area_table: the areas measured in the area calculator and the parking spots (isParking). */
class AreaDao(@JvmField val database: RoomDB_Impl) {
    /**
     * false means the read is not wrapped in a transaction, and the Callable runs again on every
     * invalidation of area_table.
     */
    fun getAllAreas(): Flow<List<AreaModel>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("area_table"), Callable {
            database.query(RoomSQLiteQuery.acquire("SELECT * FROM area_table ORDER BY timeStamp DESC", 0)).use { c ->
                val rows = ArrayList<AreaModel>()
                // An empty table yields an empty list. Columns are looked up by name, so a column
                // absent from the table makes getColumnIndexOrThrow throw
                // IllegalArgumentException.
                while (c.moveToNext()) {
                    rows.add(
                        AreaModel(
                            c.getLong(c.getColumnIndexOrThrow("id")),
                            c.getString(c.getColumnIndexOrThrow("title")),
                            c.getString(c.getColumnIndexOrThrow("totalArea")),
                            c.getInt(c.getColumnIndexOrThrow("isParking")) != 0,
                            c.getString(c.getColumnIndexOrThrow("areaName")),
                            c.getLong(c.getColumnIndexOrThrow("timeStamp")),
                            Converters.toLatLng(c.getString(c.getColumnIndexOrThrow("latLng"))),
                            Converters.toLatLngList(c.getString(c.getColumnIndexOrThrow("areaLatLngList")))
                        )
                    )
                }
                rows
            }
        })

    // Each write runs in a Room transaction, whose end tells the invalidation tracker, so getAllAreas re-emits.
    suspend fun insertArea(area: AreaModel): Long = CoroutinesRoom.execute(database, true, Callable {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid. For example, id 0
        // inserts a new row and returns its new id, while id 7 replaces row 7 and returns 7.
        database.runInTransaction<Long> { database.compileStatement("INSERT OR REPLACE INTO `area_table` (`id`,`title`,`totalArea`,`isParking`,`areaName`,`timeStamp`,`latLng`,`areaLatLngList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)").use {
            it.bindLong(1, area.id)
            it.bindString(2, area.title)
            it.bindString(3, area.totalArea)
            // Booleans are stored as 1 or 0, which matches the != 0 read in getAllAreas.
            it.bindLong(4, if (area.isParking) 1 else 0)
            it.bindString(5, area.areaName)
            it.bindLong(6, area.timeStamp)
            it.bindString(7, Converters.fromLatLng(area.latLng))
            it.bindString(8, Converters.fromLatLngList(area.areaLatLngList))
            it.executeInsert()
        } }
    })

    /**
     * An id with no matching row deletes nothing and raises no error.
     */
    suspend fun deleteArea(id: Long) {
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction<Int> { database.compileStatement("DELETE FROM `area_table` WHERE `id` = ?").use {
                it.bindLong(1, id)
                it.executeUpdateDelete()
            } }
        })
    }

    suspend fun clearAll() {
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction<Int> { database.compileStatement("DELETE FROM `area_table`").use { it.executeUpdateDelete() } }
        })
    }
}
