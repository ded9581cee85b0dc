/*
 * Bundles the history inserts and reads into one Callable whose kind picks the dao method. The
 * caller passes the dao and the argument untyped and casts the result back, which is either a row
 * id or a list of rows.
 */
package dao

import androidx.room.RoomSQLiteQuery
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import java.util.concurrent.Callable

/**
 * The history tables' insert and query work, handed to Room's coroutine helpers. kind 2 inserts a location and 3
 * reads locations (LocationDataSource); 4 inserts a route and 5 reads routes (RoutesHistoryDao). Inserts return the
 * new row id, reads the rows of the query.
 */
class HistoryCallable(private val kind: Int, private val dao: Any, private val arg: Any) : Callable<Any> {
    /**
     * Each branch casts dao and arg to the types its kind needs, so a mismatched pair throws
     * ClassCastException; any kind other than 2, 3 or 4 runs a routes query.
     */
    override fun call(): Any = when (kind) {
        2 -> (dao as LocationDataSource).insert(arg as HistoryMyLocationModel)
        3 -> (dao as LocationDataSource).query(arg as RoomSQLiteQuery)
        4 -> (dao as RoutesHistoryDao).insert(arg as HistoryRouteFinderModel)
        else -> (dao as RoutesHistoryDao).query(arg as RoomSQLiteQuery)
    }
}
