package com.soltezo.finder.planner.gss.domain.models

import android.text.format.DateFormat
import com.bumptech.glide.c_2
import java.util.Date
import java.util.Locale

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
    val displayTemperatureF =
        ("" + (((current.main.temp * 9 / 5) + 32).toInt())).split("\\.")[0] + "°F"
    val displayMaxTemperature =
        ("" + current.main.tempMax.toInt()).split("\\.")[0] + "°C"
    val displayMinTemperature =
        ("" + current.main.tempMin.toInt()).split("\\.")[0] + "°C"

    // Date takes milliseconds, so the timestamp in seconds is multiplied by 1000. "hh:mm a" is a
    // 12-hour clock in the device time zone.
    return WeatherModel(
        temperature = current.main.temp,
        temperatureF = (((current.main.temp * 9 / 5) + 32)),
        description = weatherItem.description,
        iconCode = weatherItem.icon,
        id = weatherItem.id,
        pressure = current.main.pressure.toString(),
        humidity = current.main.humidity.toString(),
        windSpeed = current.wind.speed.toString(),
        waterSunset = current.sys.sunset,
        waterSunrise = current.sys.sunrise,
        waterCloud = current.clouds.all,
        waterLocation = current.name.uppercase(Locale.ROOT) + ", " + current.sys.country,
        feelsLike = current.main.feelsLike.toString(),
        visibility = (current.visibility / 1000).toString(),
        maxTemperature = displayMaxTemperature,
        minTemperature = displayMinTemperature,
        timeFormat = "${DateFormat.format("hh:mm a", Date(current.dt * 1000))}",
        iconLink = c_2.k(weatherItem.icon, weatherItem.id),
        temperatureCelsius = displayTemperatureC,
        temperatureFahrenheit = displayTemperatureF,
    )
}

/**
 * Builds one entry per forecast item, in the same order. Sunrise, sunset and location come from
 * the shared city, so they are the same in every entry.
 */
fun ForecastingModel.toWeatherModel(): List<WeatherModel> {
    val weatherUiModelList = mutableListOf<WeatherModel>()
    val weatherModel = this

    weatherModel.list.forEach { weatherList ->
        val weatherItem = weatherList.weather[0]

        val displayTemperatureC =
            ("" + weatherList.main.temp.toInt()).split("\\.")[0] + "°C"
        val displayTemperatureF =
            ("" + (((weatherList.main.temp * 9 / 5) + 32).toInt())).split("\\.")[0] + "°F"

        // isNoon needs dateTime to contain a space with the time after it; text without a space
        // throws. The weather[0] and Date rules above apply here too.
        val weatherUiModelItem = WeatherModel(
            temperature = weatherList.main.temp,
            temperatureF = (((weatherList.main.temp * 9 / 5) + 32)),
            description = weatherItem.description,
            iconCode = weatherItem.icon,
            id = weatherItem.id,
            pressure = weatherList.main.pressure.toString(),
            humidity = weatherList.main.humidity.toString(),
            windSpeed = weatherList.wind.speed.toString(),
            waterSunset = weatherModel.city.sunset,
            waterSunrise = weatherModel.city.sunrise,
            waterCloud = weatherList.clouds.all,
            waterLocation = weatherModel.city.name.uppercase(Locale.ROOT) + ", " +
                weatherModel.city.country,
            feelsLike = weatherList.main.feelsLike.toString(),
            visibility = (weatherList.visibility / 1000).toString(),
            dateTime = weatherList.dateTime,
            timeFormat = "${DateFormat.format("hh:mm a", Date(weatherList.timeStamp * 1000))}",
            dayFormat = "${DateFormat.format("EE", Date(weatherList.timeStamp * 1000))}",
            iconLink = c_2.k(weatherItem.icon, weatherItem.id),
            rain = weatherList.dateTime,
            snow = weatherList.precipitation,
            temperatureCelsius = displayTemperatureC,
            temperatureFahrenheit = displayTemperatureF,
            isNoon = weatherList.dateTime.split(" ")[1] == "09:00:00"
        )
        weatherUiModelList.add(weatherUiModelItem)
    }

    return weatherUiModelList
}
