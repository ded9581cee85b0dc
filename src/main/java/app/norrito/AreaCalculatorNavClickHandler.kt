/*
 * Handles the area calculator's navigation taps. Code 0 opens the history screen through the
 * activity's result launcher, and any other code starts the premium screen. Either way the view is
 * disabled and then re-enabled about a second later in its lifecycle scope, which blocks double
 * launches.
 */
package app.norrito

import android.content.Intent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Only code 0 is matched explicitly, so any other value opens the premium screen.
 */
class AreaCalculatorNavClickHandler(
    val view: View,
    val activity: AreaCalculatorActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                view.isEnabled = false

                val context = activity.activityContext
                val intent = Intent(context, AreaCalculatorHistoryActivity::class.java)
                // The result is delivered to the callback registered with historyLauncher.
                activity.historyLauncher.launch(intent)

                val lifecycleScope = view.findViewTreeLifecycleOwner()
                lifecycleScope?.lifecycleScope?.launch(Dispatchers.Main) {
                    EnableViewAfterDelay(view)
                }
            }

            else -> {
                view.isEnabled = false

                val context = activity.activityContext
                val intent = Intent(context, PremiumActivity::class.java)
                // This is a plain start with no result, unlike the history branch above.
                activity.startActivity(intent)

                val lifecycleScope = view.findViewTreeLifecycleOwner()
                lifecycleScope?.lifecycleScope?.launch(Dispatchers.Main) {
                    EnableViewAfterDelay(view)
                }
            }
        }
    }
}
