/*
 * Keeps route history in a StateFlow and turns HistoryEvent actions into repository calls on
 * viewModelScope. Construction dispatches a load at once, which collects getAll() and replaces the
 * list on each emission. Clear, delete and insert only write to the repository and rely on that
 * collection to refresh the state. All of these coroutines are cancelled together with the
 * ViewModel.
 */
package app.routes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.HistoryRepository
import events.HistoryEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RouteHistoryViewModel(val repository: HistoryRepository) : ViewModel() {

    /**
     * Starts empty until getAll() first emits.
     */
    val mutableState = MutableStateFlow(RoutesHistoryState(emptyList(), -1))
    val state = mutableState.asStateFlow()

    /**
     * Guards against running a second collection while one is still active.
     */
    private var loadJob: Job? = null

    init {
        dispatch(LoadHistoryEvent)
    }

    fun dispatch(action: HistoryEvent) {

        when (action) {
            ClearHistoryEvent -> viewModelScope.launch {
                repository.deleteAll()
            }

            // One collection of getAll() serves every load; each emission replaces the list and
            // resets notifyPos to -1.
            LoadHistoryEvent -> if (loadJob?.isActive != true) loadJob = viewModelScope.launch {
                repository.getAll().collect { list ->
                    mutableState.update { state.value.copy(historyList = list, notifyPos = -1) }
                }
            }

            is DeleteHistoryEvent -> viewModelScope.launch {
                // The load dispatched after deletion does nothing while the first collection is
                // still active, because that collection already emits the change.
                repository.deleteById(action.routeId)
                dispatch(
                    LoadHistoryEvent
                )
            }

            is InsertRoute -> viewModelScope.launch {
                repository.upsert(action.routeModel)
            }
        }
    }
}
