/*
 * Sends an activity or permission result back to the parking reminder screen by running its
 * permission check again. The result value is never read, and both callback types take the same
 * path.
 */
package app.parking

import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import androidx.activity.result.ActivityResultCallback

class ParkingCallback internal constructor(
    private val activity: ParkingReminderActivity,
    private val callbackType: Int
) : ActivityResultCallback<Any?> {
    // Type 0 handles a permission request result, any other type an activity result.
    override fun onActivityResult(result: Any?) {
        when (callbackType) {
            0 -> {
                activity.permissionsManager.checkPermissions()
            }
            else -> {
                activity.permissionsManager.checkPermissions()
            }
        }
    }
}
