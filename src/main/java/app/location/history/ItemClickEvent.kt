/*
 * History event carrying the clicked item as a Long value.
 */
package app.location.history

import events.HistoryEvent

data class ItemClickEvent(val item: Long) : HistoryEvent()
