/*
 * Handles a header action click. The stored view is disabled, the action runs, and the view is
 * enabled again 1000 ms later on the main thread through its lifecycle scope, which blocks
 * repeated taps. The mode is fixed when the listener is built.
 */
package app.weather

import android.content.Intent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// mode 0 is the back action, any other mode opens the premium screen
class WeatherActionClickListener(
    private val view: View,
    private val activity: WeatherActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Disables the stored view, which need not be the clicked one.
                val target = this.view
                target.isEnabled = false
                activity.handleBackClick()
                // Without a lifecycle owner the view is never enabled again; if the scope is
                // cancelled first, it also stays disabled.
                target.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                    lifecycleOwner.lifecycleScope
                        .launch(context = Dispatchers.Main) {
                            delay(1000L)
                            target.isEnabled = true
                        }
                }
            }

            else -> {
                val target = this.view
                target.isEnabled = false
                // The premium screen is opened with the activity's context.
                val context = activity.getActivityContext()
                activity.startActivity(Intent(context, PremiumActivity::class.java))
                target.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                    lifecycleOwner.lifecycleScope
                        .launch(context = Dispatchers.Main) {
                            delay(1000L)
                            target.isEnabled = true
                        }
                }
            }
        }
    }
}
