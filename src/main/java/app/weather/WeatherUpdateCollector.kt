/*
 * Collects the view model's state only while the activity is at least STARTED, and renders each
 * value. Collection stops when the activity drops below STARTED and resumes on return. One
 * WeatherRenderer is created per collect call and reused for every value.
 */
package app.weather

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.databinding.ActivityWeatherLayoutBinding
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import kotlinx.coroutines.flow.collectLatest

class WeatherUpdateCollector(
    private val binding: ActivityWeatherLayoutBinding,
    private val activity: WeatherActivity
) {

    /**
     * Suspends until its coroutine is cancelled, because a StateFlow never completes.
     */
    suspend fun collect() {
        activity.viewModel.state
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .collectLatest(WeatherRenderer(binding, activity)::render)
    }
}
