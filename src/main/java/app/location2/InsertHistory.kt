package app.location2

import app.history.LocationHistoryItem
import util.app.AppUtils

/**
 * Saves this entry to history; a toast then reports success or failure.
 */
data class InsertHistory(val locationModel: LocationHistoryItem) : AppUtils()
