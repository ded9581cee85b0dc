package app.parking

import app.location2.LocationState
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import databinding.ParkingReminderBinding

/**
 * Keeps the activity's position and address at the latest state, which the save dialog reads, and
 * shows the address.
 */
fun ParkingStateCollector(binding: ParkingReminderBinding, activity: ParkingReminderActivity): suspend (LocationState) -> Unit = { state ->
    activity.currentLatLng = state.latLng
    activity.currentAddress = state.address
    binding.addressText.text = state.address
}
