/*
 * Wraps RoutesHistoryDao.deleteAll as a Callable; only kind 2 acts, and any other kind does
 * nothing.
 */
package dao

import java.util.concurrent.Callable

/** Clears a history table: kind 2 the routes (RoutesHistoryDao). */
class ClearHistoryCallable(private val dao: Any, private val kind: Int) : Callable<Unit> {
    override fun call() {
        if (kind == 2) (dao as RoutesHistoryDao).deleteAll()
    }
}
