package app.routes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.AreaSaveDialogBinding
import events.HistoryEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RouteHistoryViewModel(private val repository: AreaSaveDialogBinding) : ViewModel() {

    /**
     * The list stays empty until the first getAll() emission; notifyPos starts at -1.
     */
    private val mutableState = MutableStateFlow(RoutesHistoryState(emptyList(), -1))
    val state = mutableState.asStateFlow()

    init {
        dispatch(LoadHistoryEvent)
    }

    fun dispatch(action: HistoryEvent) {

        when (action) {
            ClearHistoryEvent -> viewModelScope.launch {
                repository.deleteAll()
            }

            // Every load starts another collection of getAll(); each emission replaces the list
            // and resets notifyPos to -1.
            LoadHistoryEvent -> viewModelScope.launch {
                repository.getAll().collect { list ->
                    mutableState.update { state.value.copy(historyList = list, notifyPos = -1) }
                }
            }

            is DeleteHistoryEvent -> viewModelScope.launch {
                repository.deleteById(action.routeId)
                // Runs only after deleteById returns, so the reload sees the deletion.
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
