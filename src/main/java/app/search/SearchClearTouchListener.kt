/*
 * Handles touches on a search field's compound drawables for four screens, chosen by kind: 0
 * famous places, 1 nearby places, 2 street view, any other weather. On a finger lift, a touch over
 * the start drawable is consumed and nothing else happens. A touch over the end drawable hides the
 * keyboard on the first three screens, or starts a weather load for the trimmed query on the
 * weather screen. binding and host are untyped and must match the kind, since each branch casts
 * them. Every other touch returns false, so the field keeps its normal behaviour.
 */
package app.search

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.base.BaseActivity
import databinding.FamousPlacesBinding
import databinding.NearbyPlacesBinding
import app.databinding.ActivityStreetViewLayoutBinding
import app.databinding.ActivityWeatherLayoutBinding
import app.weather.WeatherFromPlace
import com.google.android.material.textfield.TextInputEditText
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity

class SearchClearTouchListener(
    private val searchField: TextInputEditText,
    private val host: BaseActivity,
    private val binding: Any,
    private val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // Only ACTION_UP is acted on, so down and move events fall through to return false
                // and the field still receives them.
                if (event.action == MotionEvent.ACTION_UP) {
                    // compoundDrawablesRelative holds start, top, end and bottom. Index 0 is the
                    // start drawable and index 2 the end one, and each is null when not set.
                    val end = searchField.compoundDrawablesRelative[0]
                    val endRight = searchField.compoundDrawablesRelative[2]
                    val drawablePadding = searchField.compoundDrawablePadding
                    end?.let {
                        val endWidth = it.bounds.width()
                        // In a left-to-right layout, the start hit area runs from the left edge
                        // across the padding, the drawable and the gap. For example, paddingStart
                        // 16, width 48 and padding 8 catch taps at x ≤ 72.
                        if (event.x <= searchField.paddingStart + endWidth + drawablePadding) {
                            return true
                        }
                    }

                    endRight?.let {
                        val endWidth = it.bounds.width()
                        // The end hit area is measured back from the right edge. For example, a
                        // field 600 wide with paddingEnd 16, a drawable 48 wide and padding 8
                        // catches taps at x ≥ 528.
                        if (event.x >= searchField.width - searchField.paddingEnd - endWidth - drawablePadding) {
                            val binding = binding as FamousPlacesBinding
                            val activity = host as FamousPlacesActivity

                            val editText = binding.searchInput
                            val imm =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // On this screen the end icon only closes the keyboard and leaves the
                            // text as it is.
                            imm.hideSoftInputFromWindow(editText.windowToken, 0)
                            return true
                        }
                    }
                }
                // Returning false lets the view's own touch handling run, such as placing the
                // cursor.
                return false
            }

            1 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    val end = searchField.compoundDrawablesRelative[0]
                    val endRight = searchField.compoundDrawablesRelative[2]
                    val drawablePadding = searchField.compoundDrawablePadding
                    end?.let {
                        val endWidth = it.bounds.width()
                        if (event.x <= searchField.paddingStart + endWidth + drawablePadding) {
                            return true
                        }
                    }

                    endRight?.let {
                        val endWidth = it.bounds.width()
                        // The same hit test as kind 0 applies here, but the keyboard is hidden
                        // through the nearby places binding's searchField.
                        if (event.x >= searchField.width - searchField.paddingEnd - endWidth - drawablePadding) {
                            val binding = binding as NearbyPlacesBinding
                            val activity = host as NearbyPlacesActivity

                            val editText = binding.searchField
                            val imm =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(editText.windowToken, 0)
                            return true
                        }
                    }
                }
                return false
            }

            2 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    val end = searchField.compoundDrawablesRelative[0]
                    val endRight = searchField.compoundDrawablesRelative[2]
                    val drawablePadding = searchField.compoundDrawablePadding
                    end?.let {
                        val endWidth = it.bounds.width()
                        if (event.x <= searchField.paddingStart + endWidth + drawablePadding) {
                            return true
                        }
                    }

                    endRight?.let {
                        val endWidth = it.bounds.width()
                        // Same hit test again, this time with the street view binding's search
                        // input.
                        if (event.x >= searchField.width - searchField.paddingEnd - endWidth - drawablePadding) {
                            val binding = binding as ActivityStreetViewLayoutBinding
                            val activity = host as StreetViewActivity

                            val editText = binding.searchInput
                            val imm =
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(editText.windowToken, 0)
                            return true
                        }
                    }
                }
                return false
            }

            else -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    val end = searchField.compoundDrawablesRelative[0]
                    val endRight = searchField.compoundDrawablesRelative[2]
                    val drawablePadding = searchField.compoundDrawablePadding
                    end?.let {
                        val endWidth = it.bounds.width()
                        if (event.x <= searchField.paddingStart + endWidth + drawablePadding) {
                            return true
                        }
                    }

                    endRight?.let {
                        val endWidth = it.bounds.width()
                        if (event.x >= searchField.width - searchField.paddingEnd - endWidth - drawablePadding) {
                            // The query is trimmed, so text made only of spaces loads nothing, but
                            // the tap is still consumed.
                            val query = (binding as ActivityWeatherLayoutBinding).searchInput.text.toString().trim()
                            val activity = host as WeatherActivity
                            if (query.isNotEmpty()) {
                                // The weather view model is asked to load for the query wrapped in
                                // WeatherFromPlace.
                                activity.viewModel.loadForRouteType(WeatherFromPlace(query))
                            }
                            return true
                        }
                    }
                }
                // Touches outside both drawables, or events other than a lift, are left to the
                // field.
                return false
            }
        }
    }
}
