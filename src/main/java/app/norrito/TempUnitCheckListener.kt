package app.norrito

import android.os.Bundle
import android.widget.RadioGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment

/**
 * kind picks the host that activity is cast to: 0 is the area calculator, 1 is SettingsActivity,
 * anything else is SettingsFragment. A host of the wrong type throws ClassCastException.
 */
class TempUnitCheckListener(val activity: Any, val kind: Int) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        when(kind){
            0 -> {
                activity as AreaCalculatorActivity
                // These strings must match the ones NorriToClickListener uses to preselect a
                // radio. An unknown id falls back to meters.
                val unit = when (checkedId) {
                    R.id.r_m_meter -> "Meter (m²)"
                    R.id.r_kilo_meter -> "Kilometer (km²)"
                    R.id.r_feet -> "Feet (ft²)"
                    R.id.r_sq_yard -> "Square Yard (yd²)"
                    R.id.r_miles -> "Mile (mi²)"
                    R.id.r_acre -> "Acre (ac)"
                    R.id.r_hector -> "Hectare (ha)"
                    else -> "Meter (m²)"
                }

                // Update activity variable
                activity.unit = unit
            }

            1 -> {
                activity as SettingsActivity
                // An unknown id falls back to Celsius and logs the Celsius event.
                val selectedTempValue = when (checkedId) {
                    R.id.rbFah -> "Fahrenheit"
                    R.id.rbCel -> "Celsius"
                    else -> "Celsius"
                }

                // Update activity variable
                activity.selectedTempUnit = selectedTempValue

                // Log events based on selection
                if (selectedTempValue == "Fahrenheit") {
                    val activityContext = activity.getActivityContext()
                    try {
                        // The unit is already stored, so an analytics error only loses the event.
                        FirebaseAnalytics.getInstance(activityContext).logEvent("Setting_temp_fahren_click", Bundle())
                    } catch (_: Exception) {}

                } else {
                    val activityContext = activity.getActivityContext()
                    try {
                        FirebaseAnalytics.getInstance(activityContext).logEvent("Setting_temp_celc_click", Bundle())
                    } catch (_: Exception) {}
                }

            }

            else ->
            {
                activity as SettingsFragment
                val unit = when(checkedId) {
                    R.id.rbFah -> "Fahrenheit"
                    R.id.rbCel -> "Celsius"
                    else -> "Celsius" // Default to Celsius
                }

                // Update fragment variable
                activity.selectedTempUnit = unit

                // Log events based on selection
                if (unit == "Fahrenheit") {
                    val hostActivity = activity.requireActivity()
                    try {
                        FirebaseAnalytics.getInstance(hostActivity).logEvent("Setting_temp_fahren_click", Bundle())
                    } catch (_: Exception) {}

                } else {
                    val hostActivity = activity.requireActivity()
                    try {
                        FirebaseAnalytics.getInstance(hostActivity).logEvent("Setting_temp_celc_click", Bundle())
                    } catch (_: Exception) {}
                }
            }
        }
    }
}
