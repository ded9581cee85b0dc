/*
 * Geocodes an address on the IO dispatcher, then passes the coordinates to the view model's
 * companion pushes. A null geocoding result leaves everything unchanged.
 */
package app.weather

import android.util.Log
import app.location.forwardGeocodeSuspend
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherAddressLoader(
    private val viewModel: WeatherViewModel,
    private val address: String,
    private val routeType: WeatherMode
) {

    suspend fun load() {
        val locationResult = withContext(Dispatchers.IO) {
            viewModel.repository.forwardGeocodeSuspend(address)
        }

        if (locationResult != null) {
            Log.d("cvv", "$locationResult")
            val location = LatLng(locationResult.latitude, locationResult.longitude)
            Log.d("cvv", "$location")
            // A WeatherFromPlace mode calls both pushLocation and pushRouteLocation for the point.
            // Every other mode calls only pushLocation.
            when (routeType) {
                is WeatherFromPlace -> {
                    WeatherViewModel.pushLocation(viewModel, location)
                    WeatherViewModel.pushRouteLocation(viewModel, location)
                }
                else -> WeatherViewModel.pushLocation(viewModel, location)
            }
        }
    }
}
