/*
 * Loads the forecast for a location into the view model's state, first marking it loading, then
 * storing the result fetched on the IO dispatcher. Unlike the current-weather load, it leaves the
 * error field unchanged.
 */
package app.weather

import network.LoadingResult
import app.location.fetchForecast
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun loadForecastJob(
    viewModel: WeatherViewModel,
    location: LatLng
) {
    viewModel.mutableState.update { it.copy(forecastWeather = LoadingResult()) }
    val url =
        "${viewModel.commonHelper.baseUrl.value}data/2.5/forecast?lat=${location.latitude}&lon=${location.longitude}&units=metric&appid=${viewModel.commonHelper.payload.value}"
    withContext(Dispatchers.IO) { fetchForecast(url, viewModel.commonHelper) }.also { result -> viewModel.mutableState.update { it.copy(forecastWeather = result) } }
}
