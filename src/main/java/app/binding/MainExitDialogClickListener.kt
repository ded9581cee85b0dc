package app.binding

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.MainActivity
import sheets.SheetDialog

/**
 * Unlike ExitDialogClickListener, kind 0 here cancels and any other kind confirms the exit.
 */
class MainExitDialogClickListener(
    val activity: MainActivity,
    val dialog: SheetDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val c = dialog
        val b = activity
        when (kind) {
            0 -> {
                val context = b.hostActivity()
                try {
                    FirebaseAnalytics.getInstance(context).a(Bundle(), "Exit_cancel_click")
                } catch (e: Exception) {
                }
                c.dismiss()
            }
            else -> {
                val context = b.hostActivity()
                try {
                    FirebaseAnalytics.getInstance(context).a(Bundle(), "Exit_done_click")
                } catch (e: Exception) {
                }
                // Dismissal is skipped once the activity is finishing or destroyed. finish always
                // runs.
                if (!b.hostActivity().isFinishing && !b.hostActivity().isDestroyed) {
                    c.dismiss()
                }
                b.finish()
            }
        }
    }
}
