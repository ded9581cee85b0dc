package app.places

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.CountryLoader
import app.location.PlacesLoader
import app.location.RawPlacesLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.ContextHolder

class StreetViewViewModel(
  private val repository: ContextHolder
) : ViewModel() {

  /**
   * Starts with isLoading true so the screen shows loading before either load coroutine has run.
   */
  private val _state = MutableStateFlow(PlacesState(emptyList(), true, emptyList(), emptyList(), emptyList()))
  val state = _state.asStateFlow()

  init {
    viewModelScope.launch {
      refreshPlaces()
    }

    // Runs alongside the refresh above; isLoading turns false only after both lists in this block
    // have loaded.
    viewModelScope.launch {
      _state.update { it.copy(isLoading = true) }
      val sevenWonderList = withContext(Dispatchers.IO) {
        RawPlacesLoader(repository)
      }
      val placesList = withContext(Dispatchers.IO) {
        PlacesLoader(repository)
      }

      _state.update { it.copy(isLoading = false, sevenWondersList = sevenWonderList, otherPlacesList = placesList) }
    }
  }

  fun handleAction(action: GetPlacesList) {
    if (action == GetPlacesList.DEFAULT) {
      viewModelScope.launch { refreshPlaces() }
    } else {
      viewModelScope.launch {
        val countriesList = withContext(Dispatchers.IO) {
          CountryLoader(repository)
        }
        // action.country must match a loaded country name; no match throws on index 0.
        val placesList = countriesList.filter { it.name == action.country }[0].places
        _state.update { it.copy(placesList = placesList) }
      }
    }
  }

}
