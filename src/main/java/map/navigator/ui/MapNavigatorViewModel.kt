package map.navigator.ui

import androidx.lifecycle.ViewModel
import app.binding.LocationRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * groupItemBinding is the location repository; updateAddressJob fills navigatorState from it.
 */
class MapNavigatorViewModel(val groupItemBinding: LocationRepository) : ViewModel() {

    val navigatorState = MutableStateFlow(MapNavigatorState(""))
}
