/*
 * Handles the keyboard action key of search fields on five screens, chosen by kind: 0 famous
 * places, 1 live traffic, 2 live traffic start, 3 street view, any other weather. target and extra
 * are untyped and swap roles by kind. For kinds 0 and 3 and the weather case, target is the
 * activity and extra the binding, while kinds 1 and 2 take the binding as target. Kinds 0 and 3
 * hide the keyboard for any action, and the others act only on IME_ACTION_SEARCH.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import databinding.FamousPlacesBinding
import databinding.LiveTrafficBinding
import databinding.LiveTrafficStartBinding
import app.databinding.ActivityStreetViewLayoutBinding
import app.databinding.ActivityWeatherLayoutBinding
import actions.ExternalActions
import app.weather.WeatherFromPlace
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity

class SearchEditorActionListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // If kind doesn't match the objects passed in, these casts throw a
                // ClassCastException.
                val binding = extra as FamousPlacesBinding
                val activity = target as FamousPlacesActivity

                val editText = binding.searchInput
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)

                // Returning true for every action id consumes it, so the keyboard's default action
                // does not run.
                return true
            }

            1 -> {
                val binding = target as LiveTrafficBinding
                val activity = extra as LiveTrafficActivity

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val editText = binding.searchEditText

                    // A non-empty trimmed query goes to searchOrLocate and closes the keyboard. An
                    // empty one leaves the keyboard open and shows a toast.
                    if (ExternalActions.getTrimmedText(editText).isNotEmpty()) {
                        activity.searchOrLocate(
                            search = ExternalActions.getTrimmedText(editText)
                        )
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(editText.windowToken, 0)

                    } else {
                        ExternalActions.showToast(activity, activity.getString(R.string.location_box_empty))
                    }
                }

                // Kind 1 returns true even for other action ids, so those are consumed without
                // effect.
                return true
            }

            2 -> {
                val binding = target as LiveTrafficStartBinding
                val activity = extra as LiveTrafficStartActivity

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val editText = binding.searchEditText
                    editText.text.toString().trim()
                    // openLiveTraffic is called whatever the field holds, and no query is passed
                    // to it.
                    activity.openLiveTraffic()

                    // Focus is cleared first, then the keyboard is hidden using the window token
                    // of the view that fired the action.
                    v.clearFocus()

                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)

                    return true
                }

                // Other action ids return false, leaving their default handling in place.
                return false
            }

            3 -> {
                val binding = extra as ActivityStreetViewLayoutBinding
                val activity = target as StreetViewActivity

                val editText = binding.searchInput
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Street view, like famous places, only closes the keyboard here, whatever the
                // action id.
                imm.hideSoftInputFromWindow(editText.windowToken, 0)

                return true
            }

            else -> {
                // Like kind 1, the query is trimmed, so text of only spaces is not sent. Empty text
                // is silently ignored but still consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = (extra as ActivityWeatherLayoutBinding).searchInput.text.toString().trim()
                    val activity = target as WeatherActivity
                    if (query.isNotEmpty()) {
                        activity.viewModel.loadForRouteType(WeatherFromPlace(query))
                    }
                    return true
                }
                return false
            }
        }
    }
}
