/*
 * Handles the share and copy icons on the parking reminder screen. kind 0 shares the displayed
 * address and any other kind copies it to the clipboard. Both paths log an analytics event, then
 * disable the icon for one second.
 */
package app.parking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import actions.ExternalActions
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import analytics.AnalyticsLogger
import databinding.ParkingReminderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ParkingShareCopyClickListener internal constructor(
    private val button: ShapeableImageView,
    private val activity: ParkingReminderActivity,
    private val binding: ParkingReminderBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                // The icon is disabled before anything else, so a second tap during the delay
                // cannot start another share or copy.
                button.isEnabled = false
                val context = activity.getActivityContext()
                // Each event is logged under the same name to Firebase and to AnalyticsLogger,
                // which gets an "_Event" suffix. Any exception is swallowed, so a logging failure
                // still lets the share go ahead.
                try {FirebaseAnalytics.getInstance(context).logEvent("Parking_rem_share_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Parking_rem_share_click" + "_Event")}
                catch (_: Exception){}
                // Shares whatever text the address view shows at click time, under the title
                // "Location".
                ExternalActions.shareText(
                    activity,
                    binding.addressText.text.toString(), "Location"
                )
                // The icon comes back only if a lifecycle owner is found; otherwise it stays
                // disabled.
                val owner = button.findViewTreeLifecycleOwner()
                owner?.lifecycleScope?.launch(context = Dispatchers.Main) {
                    delay(1000)
                    button.isEnabled = true
                }
            }
            else -> {
                button.isEnabled = false
                val context = activity.getActivityContext()
                // Same logging pattern as the share branch, with the copy event name.
                try  {FirebaseAnalytics.getInstance(context).logEvent("Parking_rem_copy_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Parking_rem_copy_click" + "_Event")}
                catch (_: Exception){}
                // Copies the same displayed address text that the share branch would send.
                ExternalActions.copyToClipboard(
                    activity,
                    binding.addressText.text.toString()
                )
                val owner = button.findViewTreeLifecycleOwner()
                owner?.lifecycleScope?.launch(context = Dispatchers.Main) {
                    delay(1000)
                    button.isEnabled = true
                }
            }
        }
    }
}
