/*
 * Click handler for an image view that passes the given text to ExternalActions. Mode 0 shares the
 * text and any other mode copies it to the clipboard. Both branches disable the view before acting
 * and re-enable it one second later on the main thread, so quick repeated taps fire the action
 * once. If the view has no lifecycle owner, no coroutine is launched and the view stays disabled.
 */
package app.parking

import actions.ExternalActions
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageActionClickListener(
    private val view: ImageView,
    private val activity: ParkingReminderActivity,
    private val text: String,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                view.isEnabled = false
                ExternalActions.shareText(activity, text, "")
                // Re-enable the view after a short delay to block repeated clicks
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
            else -> {
                view.isEnabled = false
                ExternalActions.copyToClipboard(activity, text)
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
        }
    }
}
