/*
 * Sends the map view model's state into the parking reminder screen. Each emitted state goes to a
 * ParkingStateCollector built from the binding and the activity.
 */
package app.parking

import databinding.ParkingReminderBinding
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import kotlinx.coroutines.flow.collectLatest

class ParkingCollectTask internal constructor(
    private val binding: ParkingReminderBinding,
    private val activity: ParkingReminderActivity
) {

    suspend fun run() {
        val state = activity.mapViewModel.state
        val collector = ParkingStateCollector(binding, activity)
        // collectLatest cancels work still running for an older state when a newer one arrives.
        // run stays suspended for as long as collection goes on.
        state.collectLatest(collector)
    }
}
