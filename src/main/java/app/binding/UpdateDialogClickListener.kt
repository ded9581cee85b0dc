/*
 * For kind 0, completes HomeActivity's downloaded update, then dismisses the dialog and ignores
 * any dismissal exception. Other kinds do nothing.
 */
package app.binding

import android.content.DialogInterface
import com.soltezo.finder.planner.gss.HomeActivity

/**
 * Kind 0 installs the downloaded update.
 */
class UpdateDialogClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                (target as HomeActivity).updateManager.completeUpdate()
                try {
                    di.dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }
}
