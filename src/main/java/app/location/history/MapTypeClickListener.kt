package app.location.history

import app.main.MapMode

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.textview.MaterialTextView
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentActivity
import app.main.MapController
import com.google.android.gms.maps.SupportMapFragment

/**
 * mapType 0, 1 and 2 pick normal, hybrid and satellite, and any other value picks terrain, as the tabs are ordered.
 */
class MapTypeClickListener(
    private val button: MaterialTextView,
    private val HistoryMyLocationActivity: HistoryMyLocationActivity,
    private val mapType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mapType) {
            0 -> {
                // The button stays disabled for one second to absorb repeated taps. With no
                // lifecycle owner on the view, nothing re-enables it.
                button.isEnabled = false
                HistoryMyLocationActivity.highlightTab(0)
                // selectedTab stores the tab index.
                HistoryMyLocationActivity.selectedTab = 0
                // If googleMap is null, only the tab highlight and selectedTab change.
                HistoryMyLocationActivity.googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                button.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    button.isEnabled = true
                }
            }

            1 -> {
                button.isEnabled = false
                HistoryMyLocationActivity.highlightTab(1)
                HistoryMyLocationActivity.selectedTab = 1
                HistoryMyLocationActivity.googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
                button.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    button.isEnabled = true
                }
            }

            2 -> {
                button.isEnabled = false
                HistoryMyLocationActivity.highlightTab(2)
                HistoryMyLocationActivity.selectedTab = 2
                HistoryMyLocationActivity.googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
                button.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    button.isEnabled = true
                }
            }

            else -> {
                button.isEnabled = false
                HistoryMyLocationActivity.highlightTab(3)
                HistoryMyLocationActivity.selectedTab = 3
                HistoryMyLocationActivity.googleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
                button.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    button.isEnabled = true
                }
            }
        }

    }

    companion object {
        @JvmField
        val MY_LOCATION = MapMode.MY_LOCATION
    }
}

/**
 * Puts the map in the given container for the controller's mode and hands the ready map to onReady,
 * which places the camera itself (the controller's own ready step would move it to the current fix).
 */
fun MapController.initMap(mapFragmentId: Int, mapMode: MapMode, activity: FragmentActivity, onReady: (GoogleMap) -> Unit) {
    // The container holds no map until one is put in, as the satellite screen does.
    if (activity.supportFragmentManager.findFragmentById(mapFragmentId) !is SupportMapFragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(mapFragmentId, SupportMapFragment.newInstance())
            .commitNow()
    }
    mode = mapMode
    (activity.supportFragmentManager.findFragmentById(mapFragmentId) as? SupportMapFragment)?.getMapAsync { map ->
        googleMap = map
        onReady(map)
    }
}
