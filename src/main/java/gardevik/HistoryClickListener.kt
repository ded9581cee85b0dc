/*
 * Handles taps on the history screen. Action 0 asks for confirmation before deleting all parking
 * or all area history, depending on which list the activity shows. Any other action opens the
 * premium screen. Both branches disable the view and re-enable it one second later on the view's
 * lifecycle scope, which blocks repeated taps.
 */
package gardevik

import android.content.Intent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryClickListener(
    private val view: View,
    private val activity: AreaCalculatorHistoryActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(clicked: View) {
        when(action){
            0 -> {view.isEnabled = false
                val message = if (activity.isForParkingHistory) activity.getString(R.string.delete_all_parking_message) else activity.getString(R.string.delete_all_area_message)
                activity.showConfirmDialog(message, "DeleteAll", 0L)

                // Without a lifecycle owner, no re-enable is scheduled, so the view stays
                // disabled.
                view.findViewTreeLifecycleOwner()?.let {
                    it.lifecycleScope.launch(Dispatchers.Main){
                        kotlinx.coroutines.delay(1000)
                        view.isEnabled = true
                    }
                }}
            else -> { view.isEnabled = false
                activity.startActivity(Intent(activity.getActivityContext(),PremiumActivity::class.java))
                // Launched on Main because isEnabled is a view property; the coroutine is
                // cancelled with the owner's lifecycle.
                view.findViewTreeLifecycleOwner()?.let {
                it.lifecycleScope.launch(Dispatchers.Main){
                    kotlinx.coroutines.delay(1000)
                    view.isEnabled = true
                }}}
        }
    }
}
