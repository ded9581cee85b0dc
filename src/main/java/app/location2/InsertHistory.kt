/*
 * Action asking the view model to save this history entry and toast the result.
 */
package app.location2

import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import util.app.AppUtils

data class InsertHistory(val locationModel: HistoryMyLocationModel) : AppUtils()
