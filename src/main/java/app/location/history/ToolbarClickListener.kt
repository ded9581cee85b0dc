/*
 * Handles toolbar clicks on the history screen. Action 0 re-runs the activity's layout setup, and
 * any other action opens PremiumActivity. Either way the clicked view is disabled first and
 * enabled again one second later on the main thread, so repeated taps in that second do nothing.
 */
package app.location.history

import android.content.Intent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToolbarClickListener(
    private val view: View,
    private val HistoryMyLocationActivity: HistoryMyLocationActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                view.isEnabled = false
                HistoryMyLocationActivity.initLayout()
                // If the view has no lifecycle owner, nothing is launched and the view stays
                // disabled. If the owner is destroyed before the second passes, the coroutine is
                // cancelled with the same result.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }

            else -> {
                view.isEnabled = false
                HistoryMyLocationActivity.startActivity(
                    Intent(
                        HistoryMyLocationActivity.activityContext,
                        PremiumActivity::class.java
                    )
                )
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
        }


    }
}
