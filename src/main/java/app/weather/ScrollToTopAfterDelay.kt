package app.weather

import app.activitybinding.WeatherBinding
import kotlinx.coroutines.delay

suspend fun scrollToTopAfterDelay(binding: WeatherBinding) {
    // Cancelling the caller during this wait skips the scroll.
    delay(500)
    binding.weatherList.d0(0)
}
