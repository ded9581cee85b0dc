/*
 * History event that carries a route model for the view model to upsert.
 */
package app.routes

import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import events.HistoryEvent

data class InsertRoute (val routeModel: HistoryRouteFinderModel):  HistoryEvent()
