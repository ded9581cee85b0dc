/*
 * A HistoryEvent holding a routeId; two events with equal ids compare equal.
 */
package app.routes

import events.HistoryEvent

data class DeleteHistoryEvent(val routeId: Long) : HistoryEvent()
