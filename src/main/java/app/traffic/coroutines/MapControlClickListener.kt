/*
 * Handles taps on the live traffic map controls, where the mode picks one of three map types or a
 * full map setup. Each branch first disables the tapped text view and then applies its change on
 * the activity. One second later, a coroutine in the view's lifecycle scope enables the view
 * again, so taps during that second are not delivered. If the view has no lifecycle owner, no
 * coroutine starts and the view stays disabled.
 */
package app.traffic.coroutines

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callbacks2.MapEventListener
import app.main.MapMode
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.textview.MaterialTextView
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapControlClickListener(
    private val textView: MaterialTextView,
    private val activity: LiveTrafficActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (mode) {
                0 -> {
                    textView.isEnabled = false
                    highlightTab(0)
                    // selectedTab stores the map type constant: 1 is GoogleMap.MAP_TYPE_NORMAL,
                    // just as 4 below is MAP_TYPE_HYBRID.
                    selectedTab = 1
                    // If the map is still null, the type is not applied, but the highlighted tab
                    // and selectedTab are still updated.
                    map?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
                    textView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                        delay(1000)
                        textView.isEnabled = true
                    }
                }

                1 -> {
                    textView.isEnabled = false
                    highlightTab(1)
                    selectedTab = 4
                    map?.setMapType(GoogleMap.MAP_TYPE_HYBRID)
                    textView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                        delay(1000)
                        textView.isEnabled = true
                    }
                }

                2 -> {
                    textView.isEnabled = false
                    highlightTab(2)
                    selectedTab = GoogleMap.MAP_TYPE_SATELLITE
                    map?.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
                    textView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                        delay(1000)
                        textView.isEnabled = true
                    }
                }

                else -> {
                    textView.isEnabled = false
                    // Any mode other than 0, 1 or 2 rebuilds the map through the controller in
                    // traffic finder mode instead of switching the type.
                    mapController.setup(2131362612, MapMode.TRAFFIC_FINDER, activityContext, MapEventListener())
                    textView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                        delay(1000)
                        textView.isEnabled = true
                    }
                }
            }
        }
    }
}
