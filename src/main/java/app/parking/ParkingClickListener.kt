/*
 * Click handler for the parking reminder screen. Mode 0 rebuilds the activity's layout through
 * initLayout. Any other mode logs the save-icon event to Firebase and AnalyticsLogger, then opens
 * AreaCalculatorHistoryActivity with isForParkingHistory set to true. Each branch disables the
 * view before acting and re-enables it after one second in the view's lifecycle scope, which
 * blocks double taps.
 */
package app.parking

import analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ParkingClickListener(
    private val view: View,
    private val activity: ParkingReminderActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                view.isEnabled = false
                activity.initLayout()
                // Re-enable the view after a short delay to block repeated clicks
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
            else -> {
                view.isEnabled = false
                val context = activity.activityContext()
                // Analytics exceptions are caught and dropped, so a logging failure still lets the
                // history screen open.
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Parking_rem_save_icon", Bundle())
                    AnalyticsLogger.logEvent(context, "Parking_rem_save_icon" + "_Event")
                } catch (e: Exception) {
                }
                val intent = Intent(activity, AreaCalculatorHistoryActivity::class.java)
                intent.putExtra("isForParkingHistory", true)
                activity.startActivity(intent)
                // A view with no lifecycle owner skips this launch and stays disabled.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
        }
    }
}
