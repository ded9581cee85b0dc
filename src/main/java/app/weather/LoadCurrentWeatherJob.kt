/*
 * Loads current weather for a location into the view model's state. The state goes to loading
 * first, then the fetch runs on the IO dispatcher with a URL built from the helper's base URL and
 * payload, in metric units.
 */
package app.weather

import network.LoadingResult
import app.location.fetchCurrentWeather
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun loadCurrentWeatherJob(
    scope: CoroutineScope,
    viewModel: WeatherViewModel,
    location: LatLng
) {
    // Throws if the scope is already cancelled, so a cancelled job never sets the loading state.
    scope.ensureActive()
    viewModel.mutableState.update { it.copy(currentWeather = LoadingResult()) }
    val url =
        "${viewModel.commonHelper.baseUrl.value}data/2.5/weather?lat=${location.latitude}&lon=${location.longitude}&units=metric&appid=${viewModel.commonHelper.payload.value}"
    withContext(Dispatchers.IO) {
        fetchCurrentWeather(url, viewModel.commonHelper)
    }.also { result ->
        viewModel.mutableState.update { it.copy(currentWeather = result, error = result.message) }
    }
}
