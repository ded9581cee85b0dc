/*
 * Maps weather API responses into a serializable UI model with two extension functions, one for
 * current conditions and one for a forecast list. Both take the first weather entry, format
 * temperatures as truncated whole degrees with a unit suffix, turn second-based timestamps into
 * local clock text and resolve a drawable through weatherIconRes. Only the forecast mapper fills
 * date, dateTime, dateTimeFormatted, precipitation and isWeekly; the current mapper leaves them at
 * their defaults.
 */
package com.soltezo.finder.planner.gss.domain.models

import android.text.format.DateFormat
import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * The fahrenheit default is computed once, from the celsius argument: WeatherModel(celsius = 20.0)
 * gives 68.0, and changing celsius later leaves fahrenheit as it was. Both mappers pass fahrenheit
 * explicitly, unrounded.
 */
@Keep
data class WeatherModel(
    var celsius: Double = 0.0,
    var description: String = "",
    var weatherIcon: String = "",
    var weatherIconId: Double = 0.0,
    var pressure: String = "",
    var humidity: String = "",
    var windSpeed: String = "",
    var sunSet: Long = 0L,
    var sunRise: Long = 0L,
    var cloudiness: Int = 0,
    var city: String = "",
    var fahrenheit: Double = (celsius * 9 / 5) + 32,
    var feelsLike: String = "",
    var visibility: String = "",
    var precipitation: Double = 0.0,
    val tempMax: String = "",
    val tempMin: String = "",
    val date: String = "",
    val time: String = "",
    val dateTime: String = "",
    val dateTimeFormatted: String = "",
    val icon: Int = 0,
    val temp: String = "",
    val tempF: String = "",
    val isWeekly:Boolean = false,
    val isAd:Boolean = false
) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and copy()
     * resets it to "". Neither mapper sets it, so it stays empty unless assigned afterwards.
     */
    var locationName: String = ""
}

/**
 * Maps a current-conditions response to the UI model. Only the first weather entry is used, and an
 * empty weather list throws IndexOutOfBoundsException.
 */
fun CurrentWeatherModel.toWeatherUiModel(): WeatherModel {
    val current = this

    val weatherItem = current.weather[0]

    // toInt() truncates toward zero, so 23.7 gives "23°C" and -0.4 gives "0°C". Fahrenheit is C ×
    // 9/5 + 32 truncated, so 23.7 gives 74.66 and "74°F".
    val displayTemperatureC = ("" + current.main.temp.toInt()).split("\\.")[0] + "°C"
    // Fahrenheit is computed from the raw temperature and truncated afterwards, so 23.7 °C shows
    // "23°C" beside "74°F", not the 73 that 23 °C would give.
    val displayTemperatureF =
        ("" + (((current.main.temp * 9 / 5) + 32).toInt())).split("\\.")[0] + "°F"
    // Max and min are given only in Celsius; there are no Fahrenheit counterparts.
    val displayMaxTemperature =
        ("" + current.main.tempMax.toInt()).split("\\.")[0] + "°C"
    val displayMinTemperature =
        ("" + current.main.tempMin.toInt()).split("\\.")[0] + "°C"

    // Date takes milliseconds, so the timestamp in seconds is multiplied by 1000. "hh:mm a" is a
    // 12-hour clock in the device time zone.
    return WeatherModel(
        celsius = current.main.temp,
        fahrenheit = (((current.main.temp * 9 / 5) + 32)),
        description = weatherItem.description,
        weatherIcon = weatherItem.icon,
        weatherIconId = weatherItem.id,
        pressure = current.main.pressure.toString(),
        humidity = current.main.humidity.toString(),
        windSpeed = current.wind.speed.toString(),
        sunSet = current.sys.sunset,
        sunRise = current.sys.sunrise,
        cloudiness = current.clouds.all,
        city = current.name.uppercase(Locale.ROOT) + ", " + current.sys.country,
        feelsLike = current.main.feelsLike.toString(),
        visibility = (current.visibility / 1000).toString(),
        tempMax = displayMaxTemperature,
        tempMin = displayMinTemperature,
        time = "${DateFormat.format("hh:mm a", Date(current.dt * 1000))}",
        icon = weatherIconRes(weatherItem.icon, weatherItem.id),
        temp = displayTemperatureC,
        tempF = displayTemperatureF,
    )
}

/**
 * Builds one entry per forecast item, in the same order. Sunrise, sunset and location come from
 * the shared city, so they are the same in every entry.
 */
fun ForecastingModel.toWeatherModel(): List<WeatherModel> {
    val weatherUiModelList = mutableListOf<WeatherModel>()
    val forecast = this

    // An empty forecast list yields an empty result, while one item that throws loses the whole
    // list.
    forecast.list.forEach { forecastItem ->
        val weatherItem = forecastItem.weather[0]

        // Same truncation as the current mapper. The date field below uses "EE", the short weekday
        // name in the device time zone, while dateTime and dateTimeFormatted both receive the raw
        // dateTime text unchanged.
        val displayTemperatureC =
            ("" + forecastItem.main.temp.toInt()).split("\\.")[0] + "°C"
        val displayTemperatureF =
            ("" + (((forecastItem.main.temp * 9 / 5) + 32).toInt())).split("\\.")[0] + "°F"

        // isWeekly needs dateTime to contain a space with the time after it; text without a space
        // throws. The weather[0] and Date rules above apply here too.
        val weatherUiModelItem = WeatherModel(
            celsius = forecastItem.main.temp,
            fahrenheit = (((forecastItem.main.temp * 9 / 5) + 32)),
            description = weatherItem.description,
            weatherIcon = weatherItem.icon,
            weatherIconId = weatherItem.id,
            pressure = forecastItem.main.pressure.toString(),
            humidity = forecastItem.main.humidity.toString(),
            windSpeed = forecastItem.wind.speed.toString(),
            sunSet = forecast.city.sunset,
            sunRise = forecast.city.sunrise,
            cloudiness = forecastItem.clouds.all,
            city = forecast.city.name.uppercase(Locale.ROOT) + ", " +
                forecast.city.country,
            feelsLike = forecastItem.main.feelsLike.toString(),
            visibility = (forecastItem.visibility / 1000).toString(),
            dateTime = forecastItem.dateTime,
            time = "${DateFormat.format("hh:mm a", Date(forecastItem.timeStamp * 1000))}",
            date = "${DateFormat.format("EE", Date(forecastItem.timeStamp * 1000))}",
            icon = weatherIconRes(weatherItem.icon, weatherItem.id),
            dateTimeFormatted = forecastItem.dateTime,
            precipitation = forecastItem.precipitation,
            temp = displayTemperatureC,
            tempF = displayTemperatureF,
            isWeekly = forecastItem.dateTime.split(" ")[1] == "09:00:00"
        )
        weatherUiModelList.add(weatherUiModelItem)
    }

    return weatherUiModelList
}
