package app.location.history

import androidx.fragment.app.FragmentActivity
import app.main.MapController
import app.main.MapMode
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment

/**
 * Sets the controller up on the map fragment, then hands the ready map to onReady.
 */
fun MapController.initMap(mapFragmentId: Int, mapMode: MapMode, activity: FragmentActivity, onReady: (GoogleMap) -> Unit) {
    setup(mapFragmentId, mapMode, activity, null)
    (activity.supportFragmentManager.findFragmentById(mapFragmentId) as? SupportMapFragment)?.getMapAsync { map -> onReady(map) }
}
