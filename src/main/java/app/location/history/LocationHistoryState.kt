package app.location.history

import app.location.data.LocationHistoryItem

/**
 * notifyPos is carried over unchanged when only the list is replaced.
 */
data class LocationHistoryState(
    val historyList: List<LocationHistoryItem>,
    val notifyPos: Int
)
