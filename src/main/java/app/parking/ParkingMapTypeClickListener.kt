/*
 * Switches the parking map between the Google Maps types when a tab is clicked. kind picks the tab
 * to highlight and the map type to set. The button is then disabled for one second so that
 * repeated taps are ignored.
 */
package app.parking

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textview.MaterialTextView
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ParkingMapTypeClickListener internal constructor(
    private val button: MaterialTextView,
    private val activity: ParkingReminderActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // kind 0 gives map type 1 (normal), kind 1 gives 4 (hybrid) and kind 2 gives 2
        // (satellite). Any other kind also highlights tab 2 but sets type 3 (terrain).
        when (kind) {
            0 -> {
                // The button is disabled first, so taps that come in before the delay ends do
                // nothing.
                button.isEnabled = false
                activity.highlightTab(0)
                // selectedTab holds the map type value, not the tab index. For kind 0 that is 1,
                // while the highlighted tab is 0.
                activity.selectedTab = 1
                // If the map is not ready yet, the safe call skips this, but the tab and
                // selectedTab are still updated.
                activity.googleMap?.mapType = (1)
                // If the view has no lifecycle owner, nothing is launched and the button stays
                // disabled.
                val owner = button.findViewTreeLifecycleOwner()
                // Using the view's lifecycle scope means the re-enable is cancelled if that
                // lifecycle is destroyed before the second passes.
                owner?.lifecycleScope?.launch(context = Dispatchers.Main) {
                    delay(1000)
                    button.isEnabled = true
                }
            }
            // Same steps as kind 0, with tab 1 and map type 4.
            1 -> {
                button.isEnabled = false
                activity.highlightTab(1)
                activity.selectedTab = 4
                activity.googleMap?.mapType = (4)
                val owner = button.findViewTreeLifecycleOwner()
                owner?.lifecycleScope?.launch(context = Dispatchers.Main) {
                    delay(1000)
                    button.isEnabled = true
                }
            }
            // Same steps, with tab 2 and map type 2.
            2 -> {
                button.isEnabled = false
                activity.highlightTab(2)
                activity.selectedTab = 2
                activity.googleMap?.mapType = (2)
                val owner = button.findViewTreeLifecycleOwner()
                owner?.lifecycleScope?.launch(context = Dispatchers.Main) {
                    delay(1000)
                    button.isEnabled = true
                }
            }
            else -> {
                // Same steps, with tab 2 and map type 3.
                button.isEnabled = false
                activity.highlightTab(2)
                activity.selectedTab = 3
                activity.googleMap?.mapType = (3)
                val owner = button.findViewTreeLifecycleOwner()
                owner?.lifecycleScope?.launch(context = Dispatchers.Main) {
                    delay(1000)
                    button.isEnabled = true
                }
            }

        }
    }
}
