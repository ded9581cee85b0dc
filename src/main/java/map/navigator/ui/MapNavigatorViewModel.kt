package map.navigator.ui

import androidx.lifecycle.ViewModel
import app.binding.GroupItemBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * groupItemBinding is the location repository; updateAddressJob fills navigatorState from it.
 */
class MapNavigatorViewModel(val groupItemBinding: GroupItemBinding) : ViewModel() {

    val navigatorState = MutableStateFlow(MapNavigatorState(""))
}
