package network

/**
 * The outcome of a weather call: EmptyResult before any call, EmptyResult2 while one runs.
 */
sealed class WeatherResult(val message: String? = null)

class SuccessResult(val data: Any?) : WeatherResult()

class ErrorResult(message: String?) : WeatherResult(message)

class EmptyResult : WeatherResult()

class EmptyResult2 : WeatherResult()
