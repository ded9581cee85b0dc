package app.routes

import entity.RouteHistoryEntity

/**
 * The view model in this package sets notifyPos only to -1.
 */
data class RoutesHistoryState(val historyList: List<RouteHistoryEntity>, val notifyPos:Int)
