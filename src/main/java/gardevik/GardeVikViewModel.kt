/*
 * Keeps the area history in a state flow and runs history actions against the repository's DAO.
 * The init block starts a collector that copies each emission of getAllAreas into historyList.
 * Deletes, clears and inserts therefore reach the screen through that same flow, not through
 * direct state updates. handleAction dispatches on the AppUtils subtype and launches each database
 * call in viewModelScope.
 */
package gardevik

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.HistoryRepository
import com.soltezo.finder.planner.gss.ui.base.AppClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.app.AppUtils
import android.widget.Toast

class GardeVikViewModel(private val repository: HistoryRepository) :
    ViewModel() {

    private val mutableState = MutableStateFlow(GardeVikState(emptyList(), -1))
    val state = mutableState.asStateFlow()

    /**
     * Holds the running collector so a later load request can check isActive before starting a
     * second one.
     */
    private var loadJob: Job? = null

    init {
        loadJob = viewModelScope.launch {
            // collectLatest cancels the work for an older list if a newer one arrives first, and
            // the update keeps notifyPos as it is.
            repository.dao.getAllAreas().collectLatest { data ->
                mutableState.update { list ->
                    list.copy(historyList = data)
                }
                Log.d("cvv", "loadData: $data")
            }
        }
    }


    fun handleAction(action: AppUtils) {
        when (action) {


            // The collector started in init serves every load; another starts only if it ended.
            LoadHistoryEvent -> {
                if (loadJob?.isActive != true) loadJob = viewModelScope.launch {
                    repository.dao.getAllAreas().collectLatest { data ->
                        mutableState.update { list ->
                            list.copy(historyList = data)
                        }
                        Log.d("cvv", "loadData: $data")
                    }
                }
            }

            is DeleteAreaEvent -> {
                // No state change here: the removal shows up when getAllAreas emits the reduced
                // list.
                viewModelScope.launch {
                    repository.dao.deleteArea(action.areaId)


                }
            }

            ClearAllHistoryEvent -> {
                viewModelScope.launch {
                    repository.dao.clearAll()
                }
            }

            is InsertArea -> {
                viewModelScope.launch {
                    // Only a result above zero counts as success; zero or a negative value shows
                    // the failure toast.
                    val result = repository.dao.insertArea(action.areaModel)
                    val message = if (action.areaModel.isParking)"Parking saved" else "Area saved"
                    if (result > 0) {
                        // If appContext is null, no toast appears, but the insert has still run.
                        AppClass.appContext?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                    } else {
                        AppClass.appContext?.let { Toast.makeText(it, "Something went wrong", Toast.LENGTH_SHORT).show() }
                    }
                }
            }
        }
    }
}
