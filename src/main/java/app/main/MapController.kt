/*
 * Binds a Google Map held in a SupportMapFragment to its screen, centres it on the device's last
 * known location and draws one marker at a time. setup registers this object for marker, click and
 * camera-idle callbacks and forwards them to a MapEventListener. setupMap and initMap instead hand
 * the ready map to a lambda once the camera is placed. googleMap stays null until the map is
 * ready, so earlier showLocation calls do nothing. destination is kept across these steps so the
 * camera ends on a looked-up place rather than on the device.
 */
package app.main

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.LocationRepository
import app.map.MapEventListener
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.soltezo.finder.planner.gss.ui.base.AppClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapController(
    val locationProvider: LocationRepository,
    val appContext: Context
) : OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener {

    /**
     * Set in onMapReady or in setupMap's callback, and every drawing call checks it first.
     */
    var googleMap: GoogleMap? = null
    var mode: MapMode = MapMode.MY_LOCATION
    var listener: MapEventListener? = null
    // A looked-up place the screen shows; the camera comes back to it once the map has found the
    // last location.
    var destination: LatLng? = null

    // setupMap under the name the location history screen calls.
    fun initMap(mapFragmentId: Int, mapMode: MapMode, activity: FragmentActivity, onReady: (GoogleMap) -> Unit) =
        setupMap(mapFragmentId, mapMode, activity, onReady)

    /**
     * Clears destination so a place from an earlier use is not redrawn. If the id does not resolve
     * to a SupportMapFragment, nothing is bound and googleMap stays null.
     */
    fun setup(mapFragmentId: Int, mapMode: MapMode, activity: FragmentActivity, eventListener: MapEventListener?) {
        this.mode = mapMode
        this.listener = eventListener
        this.destination = null

        val mapFragment = activity.supportFragmentManager.findFragmentById(mapFragmentId)
        if (mapFragment is SupportMapFragment) {
            mapFragment.getMapAsync(this)
        }
    }

    // True for every mode except the ones at these positions
    fun isSupportedMode(): Boolean {
        // Depends on MapMode's declaration order: inserting or reordering constants changes which
        // modes return true.
        return when (mode.ordinal) {
            0, 1, 2, 3, 4, 7 -> false
            else -> true
        }
    }

    fun showLocation(location: LatLng, icon: Drawable? = null, isAnimate: Boolean = false) {
        if (googleMap == null) return

        // With no icon given, a drawable from resources is used.
        val finalIcon = icon ?: ContextCompat.getDrawable(appContext, 2131231117)
        // Reuses the current zoom so an animated move does not reset it.
        val zoomLevel = googleMap?.cameraPosition?.zoom ?: 15f

        if (isAnimate) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel))
        }

        // Removes every marker, so after this call the map holds only the new one.
        googleMap?.clear()

        val bitmapDescriptor = finalIcon?.let {
            // Non-bitmap drawables are rendered at their intrinsic size. One with no size (-1 or
            // 0) makes createBitmap throw, which gives a null descriptor and so the map's default
            // marker icon.
            val bitmap: Bitmap? = try {
                if (it is BitmapDrawable) {
                    it.bitmap
                } else {
                    val bmp = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    it.setBounds(0, 0, canvas.width, canvas.height)
                    it.draw(canvas)
                    bmp
                }
            } catch (e: Exception) {
                null
            }
            bitmap?.let { converted -> BitmapDescriptorFactory.fromBitmap(converted) }
        }

        val markerOptions = MarkerOptions()
            .position(location)
            .icon(bitmapDescriptor)

        googleMap?.addMarker(markerOptions)
    }

    /**
     * Remembered so that onMapReady and the later location result re-centre on it.
     */
    fun showDestination(location: LatLng) {
        destination = location
        showLocation(location, isAnimate = true)
    }

    // --- OnMapReadyCallback ---

    override fun onMapReady(map: GoogleMap) {
        val defaultLocation = LatLng(0.0, 0.0)
        this.googleMap = map
        map.setOnMarkerClickListener(this)
        map.setOnMapClickListener(this)
        map.setOnCameraIdleListener(this)
        // A destination set before the map was ready is shown as soon as it is.
        destination?.let { showLocation(it, isAnimate = true) }

        // Permission Check
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // The last location is read off the main thread; every map and listener call below
            // switches back to Main.
            CoroutineScope(Dispatchers.IO).launch {
                var location: Location? = null

                try {
                    location = locationProvider.fetchLastLocation() as Location?
                } catch (e: Exception) {
                    // A failed lookup ends here: no camera move, no marker and no onLocationReady.
                    withContext(Dispatchers.Main) {
                        e.printStackTrace()
                    }
                    return@launch
                }
                // When there is no known fix, the camera also stays where it is and the listener
                // is skipped.
                if (location != null) {
                    val current = LatLng(location.latitude, location.longitude)
                    withContext(Dispatchers.Main) {
                        // Order matters here. The device position is marked first; then a
                        // destination, if there is one, clears that marker and animates to itself.
                        // For example, with a fix at (10, 20) and a destination at (11, 21), the
                        // camera jumps to (10, 20) at zoom 15, then animates to (11, 21), leaving
                        // only that marker.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15f))
                        showLocation(current)
                        destination?.let { showLocation(it, isAnimate = true) }
                        listener?.onLocationReady(map, location)
                    }
                }
            }

        } else {
            // Without location permission, the only result is a short toast, and only when
            // AppClass.context is set.
            val message = appContext.getString(2132017420)
            AppClass.context?.let {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // --- Listeners ---

    override fun onMarkerClick(marker: Marker): Boolean {
        listener?.onMarkerClick(marker)
        // The default behaviour centres the camera on the marker and opens its info window.
        return false // Returning false allows default behavior
    }

    override fun onMapClick(location: LatLng) {
        listener?.onMapClick(location)
    }

    /**
     * Fires after each camera movement settles and passes the new centre to the listener.
     */
    override fun onCameraIdle() {
        val target = googleMap?.cameraPosition?.target
        if (target != null) {
            listener?.onCameraTargetChanged(target)
        }
    }

    /**
     * setup's form for screens that draw on the map themselves: the camera goes to the last known
     * location (when location is granted), then onReady gets the map.
     */
    fun setupMap(mapFragmentId: Int, mapMode: MapMode, activity: FragmentActivity, onReady: (GoogleMap) -> Unit) {
        this.mode = mapMode
        val mapFragment = activity.supportFragmentManager.findFragmentById(mapFragmentId)
        if (mapFragment is SupportMapFragment) {
            // Unlike setup, this leaves listeners and destination alone, so marker, click and
            // camera events are not forwarded.
            mapFragment.getMapAsync { map ->
                this.googleMap = map
                CoroutineScope(Dispatchers.Main).launch {
                    // A denied permission or a failed lookup gives a null location, which only
                    // skips the camera move.
                    val granted = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    val location = if (granted) {
                        try {
                            withContext(Dispatchers.IO) { locationProvider.fetchLastLocation() as Location? }
                        } catch (e: Exception) {
                            null
                        }
                    } else null
                    if (location != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15f))
                    }
                    // Reached on every path once the map is ready, after the camera move when
                    // there was one.
                    onReady(map)
                }
            }
        }
    }
}
