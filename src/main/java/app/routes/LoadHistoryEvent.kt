/*
 * A stateless HistoryEvent singleton, so all uses share one instance.
 */
package app.routes

import events.HistoryEvent

object LoadHistoryEvent : HistoryEvent()
