/*
 * Switches the navigator's travel mode when a mode tab is clicked by passing a mode name and a
 * number to MapNavigatorActivity.selectMode. Each branch first disables the tab layout. It then
 * launches a main-dispatcher coroutine in the layout's lifecycle scope that enables the layout
 * again after one second, so a tab cannot fire twice in that window. The four branches differ only
 * in the mode string and the number they pass.
 */
package map.navigator.ui

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Index picks the mode: 0 driving, 1 bicycling (the Bike tab), 2 walking (the Walking tab), any
 * other value transit with mode index 3.
 */
class TravelModeClickListener(
    private val layout: LinearLayout,
    private val activity: MapNavigatorActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                layout.isEnabled = false
                MapNavigatorActivity.selectMode(activity, "driving", 0)
                // Without a lifecycle owner in the view tree nothing enables the layout again, so
                // it stays disabled.
                layout.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        layout.isEnabled = true
                    }
                }
            }

            1 -> {
                layout.isEnabled = false
                MapNavigatorActivity.selectMode(activity, "bicycling", 1)
                layout.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        layout.isEnabled = true
                    }
                }
            }

            2 -> {
                layout.isEnabled = false
                MapNavigatorActivity.selectMode(activity, "walking", 2)
                layout.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        layout.isEnabled = true
                    }
                }
            }

            else -> {
                layout.isEnabled = false
                // Indexes below 0 or above 2 also land here, so any unexpected index, such as 7 or
                // -1, selects transit.
                MapNavigatorActivity.selectMode(activity, "transit", 3)
                layout.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        layout.isEnabled = true
                    }
                }
            }
        }
    }
}
