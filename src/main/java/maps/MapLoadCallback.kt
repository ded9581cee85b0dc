package maps

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity

/**
 * Runs once location may be used: the shown map fragment gets the screen's map controller (camera on
 * the last location, marker) and the satellite map type.
 */
class MapLoadCallback(
    val kind: Int,
    private val activity: SatelliteViewActivity,
    private val fragment: SupportMapFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getMapAsync { map ->
            activity.mapPreferences.onMapReady(map)
            map.mapType = GoogleMap.MAP_TYPE_SATELLITE
        }
    }
}
