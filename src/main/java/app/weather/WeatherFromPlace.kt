package app.weather

import app.util2.AppHelpers

/**
 * Equality and hashing depend only on placeName.
 */
data class WeatherFromPlace(val placeName: String) : AppHelpers()
