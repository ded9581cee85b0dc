package map.navigator.ui

import android.location.Address
import android.util.Log
import app.location.permissionCheckedAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun updateAddressJob(viewModel: MapNavigatorViewModel) {
    // The address lookup runs on the IO dispatcher. The state updates then run back on the caller's
    // context.
    val location: Address? = withContext(Dispatchers.IO) {
        viewModel.locationRepository.permissionCheckedAddress()
    }
    Log.d("MapNavigator", "getLocation: $location")
    // A null result and a null first address line give different messages.
    if (location != null) {
        val address = location.getAddressLine(0)
        viewModel.navigatorState.update { currentState ->
            currentState.copy(address = address ?: "Unknown address")
        }
    } else {
        viewModel.navigatorState.update { currentState ->
            currentState.copy(address = "No address available")
        }
    }
}
