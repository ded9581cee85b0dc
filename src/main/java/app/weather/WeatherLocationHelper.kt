/*
 * Gets the device position for the weather screen behind the host's permission request and keeps
 * its address line for getData.
 */
package app.weather

import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.binding.LocationRepository
import app.location.reverseGeocodeSuspend
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

/**
 * The weather screen's location: the fix after the location permission, and the address line of
 * that fix for the location name.
 */
class WeatherLocationHelper(private val repository: LocationRepository) {

    var hostActivity: FragmentActivity? = null

    private var locationName = ""

    /**
     * Only a BaseActivity is registered with its permissions manager; other activities are just
     * stored.
     */
    fun setActivity(activity: FragmentActivity) {
        hostActivity = activity
        (activity as? BaseActivity)?.permissionsManager?.register(activity)
    }

    fun getData(): String = locationName

    fun getLocation(activity: FragmentActivity, onLocation: (Double, Double) -> Unit) {
        val fetch = {
            activity.lifecycleScope.launch {
                // Tries the current fix first and the last known one when that is null; with
                // neither, onLocation is never called.
                val location = (repository.getCurrentLocation() ?: repository.fetchLastLocation()) as Location?
                if (location != null) {
                    // Set before onLocation runs, so the callback can read getData; no address
                    // line leaves it empty.
                    locationName = repository.reverseGeocodeSuspend(LatLng(location.latitude, location.longitude))
                        ?.getAddressLine(0) ?: ""
                    onLocation(location.latitude, location.longitude)
                }
            }
            Unit
        }
        val manager = (activity as? BaseActivity)?.permissionsManager
        // Hosts without a permissions manager fetch at once, with no permission request.
        if (manager != null) manager.requestLocation(activity, fetch) else fetch()
    }
}
