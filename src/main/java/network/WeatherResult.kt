/*
 * Models a weather call's state as a closed set of results; only ErrorResult carries a message,
 * and SuccessResult holds untyped data.
 */
package network

/**
 * The outcome of a weather call: EmptyResult before any call, LoadingResult while one runs.
 */
sealed class WeatherResult(val message: String? = null)

class SuccessResult(val data: Any?) : WeatherResult()

class ErrorResult(message: String?) : WeatherResult(message)

class EmptyResult : WeatherResult()

class LoadingResult : WeatherResult()
