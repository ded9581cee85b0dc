package app.weather

import android.location.Location
import app.util2.AppHelpers
import com.google.android.gms.maps.model.LatLng

/**
 * A null last location pushes nothing.
 */
suspend fun fetchLastLocationJob(viewModel: WeatherViewModel,filter: AppHelpers) {
    (viewModel.repository.fetchLastLocation() as Location?)?.let { location ->
        val loc = LatLng(location.latitude, location.longitude)
        when (filter) {
            CurrentWeatherMode -> viewModel.pushLocation(loc)

            ForecastingWeatherMode -> viewModel.pushRouteLocation(loc)

            else -> {
                // Any other filter pushes the same location to both the current and the route
                // targets.
                viewModel.pushLocation(loc)
                viewModel.pushRouteLocation(loc)
            }
        }
    }
}
