/*
 * Deletes one history row by id as a Callable: kind 1 goes to LocationDataSource and every other
 * kind to RoutesHistoryDao, and each deletes in its own transaction.
 */
package dao

import java.util.concurrent.Callable

/** Deletes one history row by id: kind 1 a saved location (LocationDataSource), 2 a route (RoutesHistoryDao). */
class DeleteHistoryRow(private val dao: Any, private val id: Long, private val kind: Int) : Callable<Unit> {
    override fun call() {
        if (kind == 1) (dao as LocationDataSource).delete(id) else (dao as RoutesHistoryDao).delete(id)
    }
}
