/*
 * Writes, reads and deletes my_location_history rows through the Room database, converting latLng
 * with Converters in both directions. Insert and delete each run one compiled statement inside a
 * transaction, and query maps the rows of whatever RoomSQLiteQuery it is given.
 */
package dao

import androidx.room.RoomSQLiteQuery
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB_Impl

/** my_location_history: the locations saved from My location. */
class LocationDataSource(@JvmField val database: RoomDB_Impl) {
    fun insert(location: HistoryMyLocationModel): Long = database.runInTransaction<Long> {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a fresh AUTOINCREMENT id; a
        // non-zero id with OR REPLACE overwrites that row. For example, id 0 adds a row while id 5
        // replaces row 5.
        database.compileStatement("INSERT OR REPLACE INTO `my_location_history` (`id`,`address`,`timeStamp`,`latLng`) VALUES (nullif(?, 0),?,?,?)").use {
            it.bindLong(1, location.id)
            it.bindString(2, location.address)
            it.bindLong(3, location.timeStamp)
            it.bindString(4, Converters.fromLatLng(location.latLng))
            // executeInsert yields the id of the inserted row, which becomes the method's result.
            it.executeInsert()
        }
    }

    /**
     * use closes the cursor even when getColumnIndexOrThrow throws on a missing column; rows keep
     * the cursor's order, so any ordering comes from the query's SQL.
     */
    fun query(query: RoomSQLiteQuery): List<HistoryMyLocationModel> = database.query(query).use { c ->
        val rows = ArrayList<HistoryMyLocationModel>()
        while (c.moveToNext()) {
            rows.add(
                HistoryMyLocationModel(
                    c.getLong(c.getColumnIndexOrThrow("id")),
                    c.getString(c.getColumnIndexOrThrow("address")),
                    c.getLong(c.getColumnIndexOrThrow("timeStamp")),
                    Converters.toLatLng(c.getString(c.getColumnIndexOrThrow("latLng")))
                )
            )
        }
        rows
    }

    fun delete(id: Long) {
        database.runInTransaction {
            database.compileStatement("DELETE FROM `my_location_history` WHERE `id` = ?").use {
                it.bindLong(1, id)
                // The count of removed rows, 0 for an id not in the table, is not passed back.
                it.executeUpdateDelete()
            }
        }
    }
}
