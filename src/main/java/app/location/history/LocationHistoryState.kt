/*
 * Immutable snapshot that pairs the shown list of location-history models with the Int notifyPos.
 */
package app.location.history

import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel

data class LocationHistoryState(
    val historyList: List<HistoryMyLocationModel>,
    val notifyPos: Int
)
