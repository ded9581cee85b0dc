package app.location.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.LocationDataSource
import app.dao.RouteHistoryCallable
import app.dispatch.AreaSaveDialogBinding
import app.event.HistoryEvent
import app.location.data.LocationHistoryItem
import c1.d_2
import c1.t_2
import com.soltezo.finder.planner.gss.data.local.database.RoomDB_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All history loading runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
class LocationHistoryViewModel(val repository: AreaSaveDialogBinding) : ViewModel() {

    /**
     * Starts with an empty list and -1, so observers see an empty history until the first query
     * result arrives.
     */
    val mutableState = MutableStateFlow(LocationHistoryState(emptyList(), -1))
    val state = mutableState.asStateFlow()

    fun onEvent(event: HistoryEvent) {
        when (event) {
            LoadEvent -> {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val dataSource = repository.source as LocationDataSource
                        // Entries come newest first, ordered by timeStamp descending.
                        val query = t_2.d(0, "SELECT * FROM my_location_history ORDER BY timeStamp DESC")
                        val tables = arrayOf("my_location_history")
                        val callable = RouteHistoryCallable(3, dataSource, query)
                        val db: RoomDB_Impl = dataSource.db
                        // Flow over the history query, built from the Room flow block
                        @Suppress("UNCHECKED_CAST")
                        val history = flow(d_2(db, tables, callable, null) as suspend FlowCollector<Any?>.() -> Unit)
                        // collectLatest cancels a state update still running when a newer query
                        // result arrives, so only the latest result is applied.
                        history.collectLatest {
                            @Suppress("UNCHECKED_CAST")
                            updateHistoryList(this@LocationHistoryViewModel, it as List<LocationHistoryItem>)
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
}
