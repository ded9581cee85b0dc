package app.weather

import app.databinding.ActivityWeatherLayoutBinding
import kotlinx.coroutines.delay

/**
 * Waits half a second, then jumps the list to its first item.
 */
suspend fun scrollToTopAfterDelay(binding: ActivityWeatherLayoutBinding) {
    delay(500)
    binding.recycler.scrollToPosition(0)
}
