/*
 * Holds one non-cancelable dialog made of a bare ProgressBar on a transparent window, built from
 * the activity passed in. show and dismiss check the activity's state first. After dispose the
 * reference is null, so later calls to show and dismiss do nothing.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * The "loading ad" dialog shown while a full-screen ad is fetched or about to show.
 */
class LoadingDialog(activity: Activity) {
    private var dialog: Dialog? = Dialog(activity).apply {
        setCancelable(false)
        setContentView(ProgressBar(activity))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(activity: Activity) {
        // No window is shown over an activity that is finishing or destroyed, and a dialog that is
        // already showing is not shown again.
        if (activity.isFinishing || activity.isDestroyed) return
        dialog?.takeIf { !it.isShowing }?.show()
    }

    fun dismiss(activity: Activity?) {
        // A null activity still lets the dismiss through; only a destroyed activity stops it.
        if (activity != null && activity.isDestroyed) return
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun dispose() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
