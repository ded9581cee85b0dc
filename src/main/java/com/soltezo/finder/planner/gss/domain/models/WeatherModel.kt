package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import java.io.Serializable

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
) : Serializable
