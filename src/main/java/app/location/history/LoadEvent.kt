/*
 * Stateless history event; one shared object serves every dispatch.
 */
package app.location.history

import events.HistoryEvent

object LoadEvent : HistoryEvent()
