/*
 * Handles the two buttons of HomeActivity's exit bottom sheet. Kind 0 logs the confirm event,
 * dismisses the sheet and finishes the activity. Any other kind logs the cancel event and only
 * dismisses the sheet.
 */
package app.binding

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExitDialogClickListener(
    val activity: HomeActivity,
    val dialog: BottomSheetDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val c1 = dialog
        val b = activity
        when (kind) {
            0 -> {
                val context = b.hostActivity()
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Exit_done_click", Bundle())
                } catch (e: Exception) {
                }
                // Dismissal is skipped once the host is finishing or destroyed, but finish runs in
                // either case.
                if (!b.hostActivity().isFinishing && !b.hostActivity().isDestroyed) {
                    c1.dismiss()
                }
                b.finish()
            }
            else -> {
                val context = b.hostActivity()
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Exit_cancel_click", Bundle())
                } catch (e: Exception) {
                }
                c1.dismiss()
            }
        }
    }
}
