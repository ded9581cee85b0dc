/*
 * Immutable snapshot of the history rows plus a position, which the view model keeps at -1.
 */
package app.routes

import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel

data class RoutesHistoryState(val historyList: List<HistoryRouteFinderModel>, val notifyPos:Int)
