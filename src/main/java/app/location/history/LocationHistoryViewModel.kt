/*
 * Holds the history screen's state as a StateFlow and changes it only through onEvent. A load
 * event opens a Room flow over the history table, newest first, and passes each result to
 * updateHistoryList. An item click deletes that entry on the IO dispatcher. updateState and
 * deleteLocation route straight into onEvent.
 */
package app.location.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import events.HistoryEvent
import app.util.HistoryRepository
import dao.HistoryCallable
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationHistoryViewModel(val repository: HistoryRepository) : ViewModel() {

    val mutableState = MutableStateFlow(LocationHistoryState(emptyList(), -1))
    val state = mutableState.asStateFlow()

    fun onEvent(event: HistoryEvent) {
        when (event) {
            LoadEvent -> {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val dataSource = repository.locations
                        // The 0 is the bind-argument count, matching a query with no placeholders.
                        val query = RoomSQLiteQuery.acquire("SELECT * FROM my_location_history ORDER BY timeStamp DESC", 0)
                        // Room re-runs the callable whenever this table changes, so a delete
                        // refreshes the list without a new LoadEvent.
                        val tables = arrayOf("my_location_history")
                        val callable = HistoryCallable(3, dataSource, query)
                        val db: RoomDB_Impl = dataSource.database
                        // Flow over the history query, built from the Room flow block
                        val history = CoroutinesRoom.createFlow(db, false, tables, callable)
                        // This collection ends only when viewModelScope is cancelled, and each
                        // further LoadEvent starts another collector alongside it.
                        history.collectLatest {
                            @Suppress("UNCHECKED_CAST")
                            updateHistoryList(this@LocationHistoryViewModel, it as List<HistoryMyLocationModel>)
                        }
                    }
                }
            }

            is ItemClickEvent -> {
                viewModelScope.launch(Dispatchers.IO) {
                    deleteHistoryItem(this@LocationHistoryViewModel, event.item)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    val locationHistory get() = state.map { it.historyList }

    fun updateState(event: HistoryEvent) = onEvent(event)

    fun deleteLocation(id: Long) = onEvent(ItemClickEvent(id))
}
