/*
 * Handles the save button of a naming dialog. Input that is blank after trimming shows the
 * please_enter_name toast and leaves the dialog open. Otherwise the dialog is dismissed and the
 * trimmed name goes to callback.
 */
package actions

import app.appcompat.ActivityContext
import android.app.Dialog
import android.view.View
import android.widget.Toast
import app.dispatch.AreaSaveDialogBinding
import com.soltezo.finder.planner.gss.R
import com.google.android.material.textfield.TextInputEditText

class InputDialogClickListener(val binding: AreaSaveDialogBinding, val dialog: Dialog, val callback: (String) -> Unit, val context: ActivityContext) : View.OnClickListener {

    override fun onClick(view: View) {
        val text = (binding.txtRouteName as TextInputEditText).text
        val typedText = text?.toString()?.trimEnd()?.trimStart() ?: ""
        if (typedText.isBlank()) {
            val toast = context.getString(R.string.please_enter_name)
            if (!toast.isBlank()) Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
            return
        }

        // The dialog is dismissed before callback runs, so callback sees it already closed.
        dialog.dismiss()
        callback.invoke(typedText)
    }
}
