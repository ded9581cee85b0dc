/*
 * Routes clicks from several screens through one listener, where kind picks the action and what
 * activity and disLog are cast to. The branches confirm the area or temperature unit dialogs, open
 * the wireless settings, apply a language picked in a list, focus a search field, or hand a place
 * to a handler. The unit branches rely on TempUnitCheckListener having already stored the chosen
 * unit on the host, so this class only applies and saves it. Language choices are written to
 * ThemeAttrs.selectedLanguage, AppClass.language and the preference key APP_LANGUAGE_KEY.
 */
package app.norrito

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import app.base.BaseActivity
import app.language.LanguageAdapter
import app.language.LanguageViewHolder
import app.places.PlaceActionHandler
import app.routes.RouteAdapter
import app.theme.ThemeAttrs
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.base.AppClass
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment

/**
 * kind picks the branch, and activity and disLog are cast to the types that branch expects. A
 * mismatched pair throws ClassCastException.
 */
class DialogClickListener (
    val kind: Int,
    val activity: Any,
    val disLog: Any
) : View.OnClickListener {

    /**
     * Fixes kind to 1, so a dialog paired with a BaseActivity always gets the wireless settings
     * branch.
     */
    constructor(dialog: Dialog, activity: BaseActivity) : this(1, activity, dialog)

    override fun onClick(v: View) {
        when (kind) {
            // TempUnitCheckListener sets activity.unit as soon as a radio is checked, so this
            // branch only reports that unit and redraws the area in it.
            0 -> {
                activity as AreaCalculatorActivity
                disLog as Dialog
                Toast.makeText(activity.getActivityContext(), "Selected Unit: ${activity.unit}", Toast.LENGTH_SHORT).show()

                // Recalculate area with new unit and update the display
                activity.polygon?.let { validPolygon ->

                    activity.getBinding().tvArea.text = "${AreaCalculatorActivity.formatArea(activity.calculateArea(validPolygon.points))} ${activity.getUnitSuffix()}"

                }

                // The dialog closes even when there is no polygon and the area text is left
                // unchanged.
                disLog.dismiss()
            }

            1 -> {

                // The dialog is closed before the system wireless settings screen is opened from
                // the host activity.
                disLog as Dialog
                disLog.dismiss()
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                activity as BaseActivity
                activity.startActivity(intent)
            }

            // The adapter's items are Pairs whose second value is the language string that gets
            // stored.
            2 -> {
                activity as LanguageAdapter
                disLog as LanguageViewHolder

                activity.context?.let { context ->
                    try{
                        // An analytics failure is swallowed so that the selection still goes
                        // ahead.
                        FirebaseAnalytics.getInstance(context).logEvent("sp_lang_item_select", Bundle())
                    } catch (_: Exception) {}
                }

                val pos = disLog.currentPosition()
                // A negative position skips the whole update, so nothing is selected or saved.
                if (pos >= 0) {
                    val selectedBean = activity.itemAt(pos) as Pair<*, *>
                    val list = activity.differ.currentList

                    // The old position is found before selectedLanguage changes, so both rows get
                    // redrawn; picking row 3 while row 0 held the current language notifies 3 and
                    // then 0.
                    val oldPos = list.indexOfFirst { (it as Pair<*, *>).second == ThemeAttrs.selectedLanguage }

                    ThemeAttrs.selectedLanguage = selectedBean.second as String

                    val changeObservers = activity.changeObservers
                    changeObservers.notifyChanged(pos,1)
                    changeObservers.notifyChanged(oldPos,1)

                    // Saving and setting AppClass.language happen only when prefsOwner is
                    // non-null, while ThemeAttrs.selectedLanguage is updated in every case.
                    activity.prefsOwner?.let { pref->
                        pref.getPref().prefs.edit { putString("APP_LANGUAGE_KEY", selectedBean.second as String  ) }
                        AppClass.language = selectedBean.second as String
                    }
                }
            }
            3 -> {
                activity as MapNavigatorActivity
                disLog as TextInputEditText

                val activityContext = activity.getActivityContext()
                try{
                    FirebaseAnalytics.getInstance(activityContext).logEvent("Map_navi_where_to_click", Bundle())
                } catch (_: Exception) {}

                disLog.requestFocus()
            }

            // Saves the unit that TempUnitCheckListener kind 1 stored under SELECTED_TEMP_UNIT_KEY
            // and shows it in tvTempUnit; the toast is skipped when AppClass.appContext is null.
            4 -> {
                activity as SettingsActivity
                disLog as Dialog

                val message = "Selected Unit: ${activity.selectedTempUnit}"
                AppClass.appContext?.let { appContext ->
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
                }
                activity.mySharedPreference.prefs.edit { putString("SELECTED_TEMP_UNIT_KEY", activity.selectedTempUnit) }

                activity.binding.tvTempUnit.text = activity.selectedTempUnit

                disLog.dismiss()

            }

            // Does the same as kind 4, but for the fragment host that TempUnitCheckListener's
            // default branch updates.
            5 -> {
                activity as SettingsFragment
                disLog as Dialog

                val message = "Selected Unit: ${activity.selectedTempUnit}"
                AppClass.appContext?.let { appContext ->
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
                }
                activity.mySharedPreference.prefs.edit { putString("SELECTED_TEMP_UNIT_KEY", activity.selectedTempUnit) }

                activity.binding.tvTempUnit.text = activity.selectedTempUnit

                disLog.dismiss()

            }

            else ->{
                // The adapter's context must implement PlaceActionHandler, which is invoked with
                // the clicked place.
                activity  as RouteAdapter
                disLog  as PlacesModel
                (activity.context as PlaceActionHandler)(disLog)
            }
        }
    }

}
