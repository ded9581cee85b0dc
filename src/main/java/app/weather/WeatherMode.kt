package app.weather

/**
 * What a weather load asks for: current weather, forecast, both, or both for a named place.
 */
abstract class WeatherMode
