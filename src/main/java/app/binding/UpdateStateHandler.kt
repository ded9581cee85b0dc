package app.binding

import alerts.AlertBuilder
import com.google.android.play.core.install.zza
import com.soltezo.finder.planner.gss.HomeActivity
import dialogs.AlertParams

class UpdateStateHandler(
    val activity: HomeActivity
) {
    fun handleInstallState(state: zza) {
        // Install status 11: the update is downloaded, ask the user to restart
        if (state.a == 11) {
            try {
                val builder = AlertBuilder(activity.hostActivity())
                val params = builder.params as AlertParams
                params.title = activity.getString(2132017863)
                // Not cancelable, so pressing the positive button is the only way to close the
                // prompt.
                params.cancelable = false
                val positiveText = activity.getString(2132017644)
                val listener = UpdateDialogClickListener(activity, 0)
                params.positiveButtonText = positiveText
                params.positiveButtonListener = listener
                builder.create().show()
            } catch (e: Exception) {
                // If the prompt cannot be shown, the update is completed immediately rather than
                // left pending.
                activity.appUpdateManager.completeUpdate()
            }
        }
    }
}
