/*
 * Handles the today and weekly tab clicks. The clicked button is disabled, the chosen tab is
 * highlighted over the other, and the weekly filter is set, so it is off for today and on for
 * weekly. After 1000 ms on the main thread, the button is enabled again.
 */
package app.weather

import android.view.View
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.databinding.ActivityWeatherLayoutBinding

// mode 0 selects the today tab, any other mode selects the weekly tab
class WeatherTabClickListener(
    private val button: TextView,
    private val activity: WeatherActivity,
    private val binding: ActivityWeatherLayoutBinding,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                button.isEnabled = false
                // The first tab passed is highlighted and the second is not.
                WeatherActivity.highlightTab(activity, binding.todayTab, binding.weeklyTab)
                // False shows today's items, not the weekly ones.
                WeatherActivity.applyWeeklyFilter(activity, false)
                // Without a lifecycle owner the button stays disabled, and the same holds if the
                // scope is cancelled before the delay ends.
                button.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        button.isEnabled = true
                    }
                }
            }

            else -> {
                button.isEnabled = false
                // The same steps as mode 0, with the tab order swapped.
                WeatherActivity.highlightTab(activity, binding.weeklyTab, binding.todayTab)
                WeatherActivity.applyWeeklyFilter(activity, true)
                button.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        button.isEnabled = true
                    }
                }
            }
        }
    }
}
