/*
 * Reacts only to the DOWNLOADED install status. It shows a non-cancelable dialog whose restart
 * button hands control to UpdateDialogClickListener kind 0, which completes the update.
 */
package app.binding

import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.R

class UpdateStateHandler(
    val activity: HomeActivity
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // The update is downloaded, ask the user to restart
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            try {
                val builder = AlertDialog.Builder(activity.hostActivity())
                builder.setTitle(activity.getString(R.string.update_downloaded))
                builder.setCancelable(false)
                val positiveText = activity.getString(R.string.restart)
                // Kind 0 is the one branch that the dialog listener acts on.
                val listener = UpdateDialogClickListener(activity, 0)
                builder.setPositiveButton(positiveText, listener)
                builder.create().show()
            } catch (e: Exception) {
                // If the dialog cannot be built or shown, the update is completed at once without
                // asking.
                activity.updateManager.completeUpdate()
            }
        }
    }
}
