/*
 * A weather mode that names a place; fetching the last location updates both targets for it.
 */
package app.weather


data class WeatherFromPlace(val placeName: String) : WeatherMode()
