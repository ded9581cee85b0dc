package app.routes

import entity.RouteHistoryEntity
import events.HistoryEvent

/**
 * No reload follows this insert; the list changes only when getAll() emits.
 */
data class InsertRoute (val routeModel: RouteHistoryEntity):  HistoryEvent()
