/*
 * Current and forecast results, plus the error that current-weather loads set.
 */
package app.weather

import network.WeatherResult

data class WeatherState(
    val currentWeather: WeatherResult,
    val error: String?,
    val forecastWeather: WeatherResult
)
