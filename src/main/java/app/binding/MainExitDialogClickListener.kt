/*
 * Gives MainActivity's exit sheet the same two actions, with the branches keyed the other way
 * round. Kind 1 cancels, and any other value, not only 0, confirms and finishes.
 */
package app.binding

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Like ExitDialogClickListener, kind 0 confirms the exit and kind 1 cancels.
 */
class MainExitDialogClickListener(
    val activity: MainActivity,
    val dialog: BottomSheetDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val c = dialog
        val b = activity
        when (kind) {
            1 -> {
                val context = b.hostActivity()
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Exit_cancel_click", Bundle())
                } catch (e: Exception) {
                }
                c.dismiss()
            }
            else -> {
                val context = b.hostActivity()
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Exit_done_click", Bundle())
                } catch (e: Exception) {
                }
                // Analytics errors are ignored, so logging never blocks what follows. The sheet is
                // dismissed only while the host is neither finishing nor destroyed, and finish
                // runs regardless.
                if (!b.hostActivity().isFinishing && !b.hostActivity().isDestroyed) {
                    c.dismiss()
                }
                b.finish()
            }
        }
    }
}
