/*
 * Holds the weather screen's state in a MutableStateFlow that starts with empty results. It
 * exposes that state read-only, plus two derived flows: the current WeatherModel or null, and the
 * forecast list or an empty list. All loading is launched in viewModelScope and is cancelled when
 * the view model is cleared. Coordinates go through the companion's pushLocation and
 * pushRouteLocation, which launch loadCurrentWeatherJob and loadForecastJob separately.
 */
package app.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.LocationRepository
import com.soltezo.finder.planner.gss.domain.models.WeatherModel
import kotlinx.coroutines.flow.map
import network.EmptyResult
import network.SuccessResult
import app.support.SwitchableHolder
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WeatherViewModel(
    val commonHelper: SwitchableHolder,
    val repository: LocationRepository
) : ViewModel() {

    val mutableState = MutableStateFlow(WeatherState(EmptyResult(), "", EmptyResult()))
    val state: StateFlow<WeatherState> = mutableState.asStateFlow()

    fun loadWeather(filter: WeatherMode) {
        viewModelScope.launch {
            fetchLastLocationJob(this@WeatherViewModel, filter)
        }
    }

    /**
     * Any non-success result, or a success with null data, maps to null.
     */
    val weather = state.map { (it.currentWeather as? SuccessResult)?.data as WeatherModel? }

    /**
     * Only the List is type-checked; its element type is not, so wrong elements fail only when
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    val forecast = state.map { (it.forecastWeather as? SuccessResult)?.data as List<WeatherModel>? ?: emptyList() }

    /**
     * The two loads run as independent coroutines, so either may finish first.
     */
    fun loadWeather(latitude: Double, longitude: Double) {
        pushLocation(this, LatLng(latitude, longitude))
        pushRouteLocation(this, LatLng(latitude, longitude))
    }

    fun loadForRouteType(routeType: WeatherMode) {
        // The three fixed modes all pass themselves to loadWeather. A WeatherFromPlace first
        // geocodes its placeName.
        when (routeType) {
            BothWeatherMode.INSTANCE -> {
                loadWeather(routeType)
            }
            CurrentWeatherMode.INSTANCE -> {
                loadWeather(routeType)
            }
            ForecastingWeatherMode.INSTANCE -> {
                loadWeather(routeType)
            }
            is WeatherFromPlace -> {
                viewModelScope.launch {
                    WeatherAddressLoader(this@WeatherViewModel, routeType.placeName, routeType).load()
                }
            }
        }
    }

    /**
     * The view model itself, for the search listeners that read the screen's view model as a lazy
     * value.
     */
    val value: WeatherViewModel get() = this

    companion object {

        @JvmStatic
        fun pushLocation(viewModel: WeatherViewModel, location: LatLng?) {
            viewModel.viewModelScope.launch {
                // A null location ends the coroutine without loading anything.
                loadCurrentWeatherJob(this, viewModel, location ?: return@launch)
            }
        }

        @JvmStatic
        fun pushRouteLocation(viewModel: WeatherViewModel, location: LatLng?) {
            viewModel.viewModelScope.launch {
                // Like pushLocation, this returns at once; the forecast load runs later in
                // viewModelScope.
                loadForecastJob(viewModel, location ?: return@launch)
            }
        }
    }
}
