/*
 * A stateless HistoryEvent; as an object, every use is the same instance.
 */
package app.routes

import events.HistoryEvent

object ClearHistoryEvent : HistoryEvent()
