/*
 * Applies a travel mode fixed at construction when tapped, by passing the activity, a mode name
 * and a matching number to RouteFinderActivity.selectTravelMode. The layout, not the clicked view,
 * is disabled before the call. A coroutine on the main dispatcher in the layout's tree lifecycle
 * scope re-enables it one second later. If there is no lifecycle owner, the layout stays disabled.
 */
package app.routefinder

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * modeIndex 0, 1 and 2 select driving, walking and bicycling (the Google Maps name); any other value, including negative
 * ones, selects transit with index 3.
 */
class TravelModeClickListener(private val layout: LinearLayout,private val activity: RouteFinderActivity, private val modeIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Choosing a mode disables the layout for one second to ignore repeated taps.


  when (modeIndex) {
        0 -> {
                // isEnabled on a LinearLayout does not change its children's enabled state.
                layout.isEnabled = false
                // The name and its number are paired by hand in each branch, so changing a mode
                // means updating both.
                RouteFinderActivity.selectTravelMode(activity, "driving", 0)
                // The delay is cancelled if the lifecycle is destroyed first, and the layout then
                // stays disabled.
                layout.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    layout.isEnabled = true
                }
            }
            1 -> {
               layout.isEnabled = false
                RouteFinderActivity.selectTravelMode(activity, "walking", 1)
                layout.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    layout.isEnabled = true
                }
            }
            2 -> {
               layout.isEnabled = false
                RouteFinderActivity.selectTravelMode(activity, "bicycling", 2)
                layout.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    layout.isEnabled = true
                }
            }
            else -> {
              layout.isEnabled = false
                // Because this branch catches every unmatched modeIndex, a mistyped index at
                // construction yields transit instead of failing.
                RouteFinderActivity.selectTravelMode(activity, "transit", 3)
                layout.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    layout.isEnabled = true
                }
            }
        }
    }
}
