/*
 * Zero-argument function that returns one of the activity's view-model providers, chosen by mode:
 * the factory for 0 and 3, the store for 1 and 4, and the creation extras for 2 and any other
 * value.
 */
package app.parking

import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity

class ActivityViewModelLookup(
    private val activity: ParkingReminderActivity,
    private val mode: Int,
) : (() -> Any) {
    override operator fun invoke(): Any {
        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
