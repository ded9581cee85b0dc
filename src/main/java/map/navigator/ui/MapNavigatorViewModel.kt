/*
 * Keeps the navigator's screen state in a MutableStateFlow so collectors always see the latest
 * value; it starts from one fixed MapNavigatorState.
 */
package map.navigator.ui

import androidx.lifecycle.ViewModel
import app.binding.LocationRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * updateAddressJob fills navigatorState from locationRepository.
 */
class MapNavigatorViewModel(val locationRepository: LocationRepository) : ViewModel() {

    val navigatorState = MutableStateFlow(MapNavigatorState(""))
}
