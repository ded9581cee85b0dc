/*
 * Handles the area calculator's buttons: going back, choosing the area unit, and sharing the
 * result. The unit path builds a dialog from list_dialog and preselects the radio that matches
 * activity.unit. It then wires TempUnitCheckListener to store each checked unit on the activity
 * and DialogClickListener kind 0 to apply it when the button is pressed. Sharing joins the area
 * text to the polygon points converted by Converters.
 */
package app.norrito

import actions.DialogDismissListener
import actions.ExternalActions
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import dao.Converters
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity

/**
 * kind picks the role: 0 goes back, 1 opens the unit picker dialog, and any other value shares
 * the area text followed by the polygon points.
 */
class NorriToClickListener(
    val activity: AreaCalculatorActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {

            0 ->{
                activity.handleBackPress()
            }

            1 -> {
                val activityContext = activity.getActivityContext()
                try {
                    // Analytics errors are ignored so that the dialog still opens.
                    FirebaseAnalytics.getInstance(activityContext).logEvent("Area_calc_unit_items", Bundle())
                } catch (_: Exception) {}

                // The view is inflated without a parent and only attached by setContentView, whose
                // cast requires a ConstraintLayout root.
                val dialogView = activity.layoutInflater.inflate(R.layout.list_dialog, null, false)

                // Looks up a required child view, failing with its resource name when missing
                fun requireView(id: Int): View =
                    ViewBindings.findChildViewById<View>(dialogView, id)
                        ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(id))

                // Each lookup throws NullPointerException with the resource name when the view is
                // missing, so even the lookups whose result is discarded check that the layout has
                // all these views.
                val textView30 = requireView(R.id.textView30) as MaterialTextView
                val imageView6 = requireView(R.id.imageView6) as ImageView
                val button = requireView(R.id.button) as MaterialTextView
                requireView(R.id.r_acre) as RadioButton
                requireView(R.id.r_feet) as RadioButton
                val radioGroup = requireView(R.id.radioGroup) as RadioGroup
                requireView(R.id.r_hector) as RadioButton
                requireView(R.id.r_kilo_meter) as RadioButton
                requireView(R.id.r_m_meter) as RadioButton
                requireView(R.id.r_miles) as RadioButton
                requireView(R.id.r_sq_yard) as RadioButton
                requireView(R.id.tv_unit_title) as MaterialTextView
                requireView(R.id.view_divider)

                val dialog = Dialog(activity.getActivityContext(),R.style.CustomDialogStyle)
                // The dialog can't be cancelled, so it is closed through the listeners wired below
                // instead.
                dialog.setCancelable(false)
                activity.setFinishOnTouchOutside(true)
                dialog.setContentView(dialogView as ConstraintLayout)
                imageView6.setOnClickListener(DialogDismissListener(dialog, 1))

                // These strings must match TempUnitCheckListener kind 0 exactly; a unit not listed
                // here leaves no radio checked.
                when(activity.unit){
                    "Kilometer (km²)" -> radioGroup.check(R.id.r_kilo_meter)
                    "Meter (m²)" -> radioGroup.check(R.id.r_m_meter)
                    "Acre (ac)" -> radioGroup.check(R.id.r_acre)
                    "Hectare (ha)" -> radioGroup.check(R.id.r_hector)
                    "Mile (mi²)" -> radioGroup.check(R.id.r_miles)
                    "Feet (ft²)" -> radioGroup.check(R.id.r_feet)
                    "Square Yard (yd²)" -> radioGroup.check(R.id.r_sq_yard)
                }

                // The listener is attached after the preselection, so check() above does not fire
                // it or rewrite activity.unit.
                radioGroup.setOnCheckedChangeListener(TempUnitCheckListener(activity, 0))
                button.setOnClickListener(DialogClickListener(0, activity, dialog))
                textView30.setOnClickListener(DialogDismissListener(dialog, 2))
                dialog.show()
            }

            else -> {
                // Check if polygon exists before accessing its data
                activity.polygon?.let { validPolygon ->
                    val shareText = activity.getBinding().tvArea.text.toString().trim() +
                            "\n\n" + Converters.fromLatLngList(validPolygon.points)

                    ExternalActions.shareText(activity, shareText, "Area")
                }
            }

        }
    }

}
