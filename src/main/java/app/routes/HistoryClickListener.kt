/*
 * Handles a click according to type. A type of 1 asks the user to confirm deleting all history. A
 * type of 0 calls the activity's initLayout, and any other value opens PremiumActivity. Each
 * branch disables view for one second so repeated taps are dropped.
 */
package app.routes

import android.content.Intent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HistoryClickListener(
    private val view: View,
    private val activity: HistoryRouteFinderActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {

            1 -> {
                // The constructor's view is disabled, not the clicked v; they match only when this
                // listener is set on view itself.
                view.isEnabled = false

                val msg = activity.getString(R.string.alert_delete_all_history)
                activity.showConfirmDialog(msg, "DeleteAll", 0L)

                // If view's tree has no lifecycle owner, nothing is launched and view stays
                // disabled; it also stays disabled if the scope is cancelled before the second
                // passes.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }

            0 -> {

                view.isEnabled = false
                activity.initLayout()

                val coroutineScope: CoroutineScope? = view.findViewTreeLifecycleOwner()?.lifecycleScope
                coroutineScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }

            else -> {
                view.isEnabled = false
                activity.startActivity(
                    Intent(
                        activity.activityContext,
                        PremiumActivity::class.java
                    )
                )

                val coroutineScope: CoroutineScope? = view.findViewTreeLifecycleOwner()?.lifecycleScope
                coroutineScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
        }


    }
}
