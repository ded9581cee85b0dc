/*
 * Picks a weather drawable by testing the truncated id against ranges in order.
 */
package com.soltezo.finder.planner.gss.domain.models

import com.soltezo.finder.planner.gss.R

/**
 * The drawable for an OpenWeatherMap condition: id 2xx thunderstorm, 3xx and 5xx rain, 6xx snow, 7xx mist, 800 clear
 * (day or night by the icon code's last letter), 80x clouds.
 */
fun weatherIconRes(icon: String, id: Double): Int = when (id.toInt()) {
    in 200..299 -> R.drawable.ic_weather_thunderstorm
    in 300..599 -> R.drawable.ic_weather_rain
    in 600..699 -> R.drawable.ic_weather_snow
    in 700..799 -> R.drawable.ic_weather_mist
    // Only an id truncating to exactly 800 reads the icon: 800.7 becomes 800, while 801 and
    // anything outside the ranges give clouds.
    800 -> if (icon.endsWith("n")) R.drawable.ic_weather_clear_night else R.drawable.ic_weather_clear_day
    else -> R.drawable.ic_weather_clouds
}
