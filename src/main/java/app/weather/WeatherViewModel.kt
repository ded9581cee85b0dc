package app.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.GroupItemBinding
import app.result.EmptyResult
import app.support.SwitchableHolder
import app.util2.AppHelpers
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WeatherViewModel(
    val commonHelper: SwitchableHolder,
    val repository: GroupItemBinding
) : ViewModel() {

    /**
     * Both results start empty and the text starts blank, so collectors see an initial value
     * before any load.
     */
    val mutableState = MutableStateFlow(WeatherState(EmptyResult(), "", EmptyResult()))
    val state: StateFlow<WeatherState> = mutableState.asStateFlow()

    fun loadWeather(filter: AppHelpers) {
        viewModelScope.launch {
            FetchLastLocationJob(this@WeatherViewModel, filter).execute()
        }
    }

    fun loadForRouteType(routeType: AppHelpers) {
        // The three modes all go through the last-known-location job. Only a named place is
        // geocoded first.
        when (routeType) {
            BothWeatherMode -> {
                loadWeather(routeType)
            }
            CurrentWeatherMode -> {
                loadWeather(routeType)
            }
            ForecastingWeatherMode -> {
                loadWeather(routeType)
            }
            is WeatherFromPlace -> {
                viewModelScope.launch {
                    WeatherAddressLoader(this@WeatherViewModel, routeType.placeName, routeType).load()
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun pushLocation(viewModel: WeatherViewModel, location: LatLng?) {
            // This job and the forecast job run as separate coroutines, so they finish in no fixed
            // order. Both are cancelled when the ViewModel is cleared.
            viewModel.viewModelScope.launch {
                LoadCurrentWeatherJob(viewModel, location).execute()
            }
        }

        @JvmStatic
        fun pushRouteLocation(viewModel: WeatherViewModel, location: LatLng?) {
            viewModel.viewModelScope.launch {
                LoadForecastJob(viewModel, location).execute()
            }
        }
    }
}
