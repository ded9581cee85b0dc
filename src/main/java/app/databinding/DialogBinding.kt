/*
 * View binding for the offline dialog: inflate builds the layout with no parent, and bind pairs
 * the root with its open-settings button.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltezo.finder.planner.gss.R

/**
 * Binding of the offline dialog (layout dialog_offline).
 */
class DialogBinding(val root: ConstraintLayout, val button: AppCompatButton) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBinding = bind(inflater.inflate(R.layout.dialog_offline, null, false))

        @JvmStatic
        fun bind(view: View): DialogBinding =
            DialogBinding(view as ConstraintLayout, view.findViewById<AppCompatButton>(R.id.btn_open_settings)!!)
    }
}
