/*
 * Hand-built view binding for the save-name dialog. inflate creates the layout without a parent,
 * and bind then looks up the title, the name field and the back and save icons.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltezo.finder.planner.gss.R

/**
 * Binding of the save-name dialog (layout dialog_save_name).
 */
class AreaSaveDialogBinding(
    val root: ConstraintLayout,
    val txtTitle: TextView,
    val txtRouteName: EditText,
    val imgBack: ImageView,
    val imgSave: ImageView
) {
    companion object {
        /**
         * A null parent with attachToRoot false returns the root detached, so the caller places
         * it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AreaSaveDialogBinding = bind(inflater.inflate(R.layout.dialog_save_name, null, false))

        /**
         * The root must be a ConstraintLayout and all four ids must exist; a missing view throws
         * NullPointerException through the !! instead of giving a partial binding.
         */
        @JvmStatic
        fun bind(view: View): AreaSaveDialogBinding = AreaSaveDialogBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.txtTitle)!!,
            view.findViewById(R.id.txtRouteName)!!,
            view.findViewById(R.id.imgBack)!!,
            view.findViewById(R.id.imgSave)!!
        )
    }
}
