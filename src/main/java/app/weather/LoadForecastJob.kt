package app.weather

import app.resource.EmptyResult2
import app.location.FetchForecast
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun loadForecastJob(
    viewModel: WeatherViewModel,
    location: LatLng
) {
    // There is no cancellation check before this reset, and error is never touched here.
    viewModel.mutableState.update { it.copy(forecastWeather = EmptyResult2()) }
    val url =
        "https://api.openweathermap.org/data/2.5/forecast?lat=${location.latitude}&lon=${location.longitude}&units=metric&appid=${viewModel.commonHelper.payload.value}"
    // Only forecastWeather is replaced once the IO fetch returns.
    withContext(Dispatchers.IO) { FetchForecast(urls = url, helper = viewModel.commonHelper) }.also { result -> viewModel.mutableState.update { it.copy(forecastWeather = result) } }
}
