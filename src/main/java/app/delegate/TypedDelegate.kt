/*
 * Forwards map, ad-close and network checks to whichever object sits in the untyped delegate
 * field, and also provides file caching for network-loaded Lottie animations. Which constructor is
 * used decides what that field holds, and each method casts it to the one type it needs. The
 * caching path builds a sanitised file name, makes sure the cache directory exists, and then
 * writes to or looks up files inside it.
 */
package app.delegate

import app.ads.AdCloseListener
import app.camera.NoOpCameraCallback
import app.map.AreaActionListener
import util.app.AppUtils
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.compass.CompassActivity
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import android.app.UiModeManager
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback and helper implementation: [kind] selects the behaviour and
 * [delegate] holds the object the calls are forwarded to.
 */
class TypedDelegate : AreaActionListener, AdCloseListener {

    /**
     * Picks the behaviour where a method branches; only onAdClosed reads it, and any value other
     * than 17, 21 or 24 goes to the route-finder branch.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts this to the type it expects, so calling a method against a delegate of
     * another type throws ClassCastException.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The flag is ignored and the delegate stays null until it is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(connectivityManager: ConnectivityManager) {
        kind = 10
        delegate = connectivityManager
    }

    constructor(kind: Int) {
        this.kind = kind
        // For kind 4 the delegate is an empty list, for 29 an empty deque, and for any other kind
        // a counter starting at 0.
        delegate = when (kind) {
            4 -> ArrayList<Any?>()
            29 -> ArrayDeque<Any>()
            else -> AtomicInteger(0)
        }
    }

    constructor(flag: Boolean) {
        kind = 5
        delegate = AtomicBoolean(flag)
    }

    companion object {
        /** Builds the cache file name for [url]; over-long names are replaced by their MD5 hex digest. */
        @JvmStatic
        fun cacheFileName(url: String, format: FileExtension, isTemp: Boolean): String {
            var suffix = format.extension
            if (isTemp) {
                suffix = ".temp" + suffix
            }
            var name = url.replace(Regex("\\W+"), "")
            // With a temp JSON suffix of ".temp.json", which is 10 characters, the limit is 232
            // characters for the name part.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5, the name is cut to the limit instead of hashed, so the total
                    // length still stays within the limit.
                    name = name.substring(0, maxLength)
                    return "lottie_cache_" + name + suffix
                }
                val bytes = digest.digest(name.toByteArray())
                val builder = StringBuilder()
                // A 16-byte digest gives 32 hex characters, because each byte is formatted as two
                // lowercase digits, including negative bytes.
                for (b in bytes) {
                    builder.append(String.format("%02x", b))
                }
                name = builder.toString()
            }
            return "lottie_cache_" + name + suffix
        }
    }

    private fun doNothingS() {}

    private fun doNothingP() {}

    private fun doNothingR() {}

    override fun applyMapType(latLng: LatLng?) {
        // Reapplies the activity's stored map type; the given location is not used.
        val activity = delegate as AreaCalculatorActivity
        activity.googleMap?.setMapType(activity.mapType)
    }

    private fun doNothingT() {}

    fun getCacheDirectory(): File {
        val provider = delegate as LottieNetworkCacheProvider
        // Runs on every write and lookup, so a plain file at this path is deleted and the
        // directory is recreated if it is missing.
        val dir = File(provider.cacheDir, "lottie_network_cache")
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    @Throws(IOException::class)
    fun writeToCache(cacheKey: String, inputStream: InputStream, format: FileExtension): File {
        // The file is written under its temp name, and findCachedFile checks only non-temp names,
        // so it won't return this file.
        val file = File(getCacheDirectory(), cacheFileName(cacheKey, format, true))
        try {
            // The outer finally closes the input stream even if opening the output file throws.
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * Tries JSON, then ZIP, then GZIP, and returns the first file that exists, or null if none do.
     */
    fun findCachedFile(s: String): File? {
        val file = File(getCacheDirectory(), cacheFileName(s, FileExtension.JSON, false))
        if (file.exists()) return file
        val file2 = File(getCacheDirectory(), cacheFileName(s, FileExtension.ZIP, false))
        if (file2.exists()) return file2
        val file3 = File(getCacheDirectory(), cacheFileName(s, FileExtension.GZIP, false))
        return if (file3.exists()) file3 else null
    }

    override fun onMapClick(latLng: LatLng?) {
        val activity = delegate as AreaCalculatorActivity
        // The first click outside drawing or edit mode clears the map and starts drawing, so later
        // clicks only add points.
        if (!activity.isDrawingStarted && !activity.isEditMode) {
            activity.googleMap?.clear()
            activity.isDrawingStarted = true
        }
        activity.addPoint(latLng, true)
    }

    override fun onMarkerClick(marker: Marker?) {
        // Markers with a null or empty tag are ignored, and any exception during removal is
        // swallowed.
        try { if (marker?.tag != null && marker.tag != "") AreaCalculatorActivity.removeMarkerPoint(delegate as AreaCalculatorActivity, marker) } catch (_: Exception) {}
    }

    override fun onMapReady(map: GoogleMap?, location: Location?) {
        val activity = delegate as AreaCalculatorActivity
        activity.googleMap = map
        // Points are cleared before any saved area is redrawn, so reopening the map never
        // duplicates them.
        activity.clearPoints(); activity.getBinding().loadingView.setVisibility(8)
        if (activity.isEditMode) {
            val areaModel = AppUtils.areaModel
            if (areaModel != null) {
                val latLngList = areaModel.areaLatLngList
                if (latLngList.isNotEmpty()) {
                    val builder = LatLngBounds.Builder()
                    // Each saved point widens the bounds, and only the last call to addPoint
                    // passes true.
                    for ((i, latLng) in latLngList.withIndex()) { builder.include(latLng); activity.addPoint(latLng, i == latLngList.size - 1) }
                    val bounds = builder.build()
                    val width = activity.getBinding().mapContainer.width; val height = activity.getBinding().mapContainer.height
                    val minSide = if (width > height) height else width
                    // The padding is 10% of the container's shorter side, so a 1080x1920 container
                    // gets 108 pixels.
                    val update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, (minSide * 0.10).toInt())
                    activity.googleMap?.animateCamera(update, NoOpCameraCallback())
                }
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            17 -> (delegate as CompassActivity).finish()
            21 -> (delegate as LanguageActivity).finish()
            24 -> {
                val myLoc = delegate as MyLocationActivity
                myLoc.startActivity(Intent(myLoc.hostActivity(), HistoryMyLocationActivity::class.java))
            }
            else -> (delegate as RouteFinderActivity).finish()
        }
    }

    /**
     * This and the three members below all give the same result as isNetworkAvailable.
     */
    fun isConnected(): Boolean = isNetworkAvailable()

    fun hasUsableNetwork(): Boolean = isNetworkAvailable()

    fun isLoggedIn(): Boolean = isNetworkAvailable()

    val isInternetConnected: Boolean
        get() = isNetworkAvailable()

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = delegate as ConnectivityManager
        var available = false
        try {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
                // internet access that has been validated
                if (capabilities != null && capabilities.hasCapability(12) && capabilities.hasCapability(16)) {
                    // Wi-Fi, VPN, cellular or Ethernet transport
                    if (!capabilities.hasTransport(1) && !capabilities.hasTransport(4)
                        && !capabilities.hasTransport(0) && !capabilities.hasTransport(3)
                    ) {
                        // A validated network on any other transport counts as unavailable.
                        return available
                    }
                    available = true
                }
            }
        } catch (e: Exception) {
        }
        // Stays false when there is no active network, no capabilities, or when a call throws.
        return available
    }
}
