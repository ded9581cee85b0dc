/*
 * Pushes the device's last known location into the view model, sending it to the current-weather
 * target, the route target, or both, depending on the mode.
 */
package app.weather

import android.location.Location
import com.google.android.gms.maps.model.LatLng

suspend fun fetchLastLocationJob(viewModel: WeatherViewModel,filter: WeatherMode) {
    (viewModel.repository.fetchLastLocation() as Location?)?.let { location ->
        val loc = LatLng(location.latitude, location.longitude)
        when (filter) {
            CurrentWeatherMode.INSTANCE -> WeatherViewModel.pushLocation(viewModel, loc)

            ForecastingWeatherMode.INSTANCE -> WeatherViewModel.pushRouteLocation(viewModel, loc)

            else -> {
                WeatherViewModel.pushLocation(viewModel, loc)
                WeatherViewModel.pushRouteLocation(viewModel, loc)
            }
        }
    }
}
