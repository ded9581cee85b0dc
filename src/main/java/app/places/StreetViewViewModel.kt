/*
 * Keeps street view screen state in one StateFlow of PlacesState. At creation it starts two
 * concurrent coroutines: one runs the places refresh, and the other sets isLoading, loads raw and
 * regular places on the IO dispatcher, then clears isLoading and stores both lists. handleAction
 * either repeats the refresh or loads countries and publishes the places of the matching country.
 */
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.context.ContextHolder

class StreetViewViewModel(
  val repository: ContextHolder
) : ViewModel() {

  private val _state = MutableStateFlow(PlacesState(emptyList(), true, emptyList(), emptyList(), emptyList()))
  val mutableState get() = _state
  val state = _state.asStateFlow()

  val streetViewState = state.map { it.countriesList }

  /**
   * Fully qualified to use app.places.PlacesLoader rather than the imported app.location one, and
   * it receives this view model.
   */
  private suspend fun refreshPlaces() = app.places.PlacesLoader(this).load()

  init {
    viewModelScope.launch {
      refreshPlaces()
    }

    viewModelScope.launch {
      _state.update { it.copy(isLoading = true) }
      val sevenWonderList = withContext(Dispatchers.IO) {
        RawPlacesLoader(repository).load()
      }
      val placesList = withContext(Dispatchers.IO) {
        PlacesLoader(repository).load()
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
          CountryLoader(repository).load()
        }
        // Expects a country whose name equals action.country, and the first match wins; if none
        // matches, indexing throws inside the launched coroutine.
        val placesList = countriesList.filter { it.name == action.country }[0].places
        _state.update { it.copy(placesList = placesList) }
      }
    }
  }

}
