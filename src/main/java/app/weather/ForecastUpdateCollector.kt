/*
 * Feeds the view model's weather states into a fresh ForecastRenderer each, only while the
 * activity is at least STARTED.
 */
package app.weather

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.databinding.ActivityWeatherLayoutBinding
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import kotlinx.coroutines.flow.collectLatest

class ForecastUpdateCollector(
    private val binding: ActivityWeatherLayoutBinding,
    private val activity: WeatherActivity
) {

    /**
     * Suspends until the state flow ends or the calling scope is cancelled, so callers must launch
     * it in a coroutine.
     */
    suspend fun collect() {
        // Collection stops below STARTED and restarts after. collectLatest cancels an unfinished
        // handle when a newer state arrives.
        activity.viewModel.state
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .collectLatest { ForecastRenderer(binding, activity).handle(it) }
    }
}
