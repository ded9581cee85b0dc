package app.delegate

import app.ads.AdCloseListener
import app.camera.AdEventListenerImpl
import app.map.AreaActionListener
import util.app.AppUtils
import b1.W_2
import b1.X_2
import com.airbnb.lottie.network.FileExtension
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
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
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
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
class TypedDelegate : D.c0_2, com.vungle.ads.g_2, AreaActionListener, b1.v0_2, AdCloseListener,
    PAGNativeAdInteractionListener, m.w_2, e.b_2, K2.a_2 {

    @JvmField
    val kind: Int

    @JvmField
    var delegate: Any? = null

    /**
     * delegate stays null here and must be set before any method that casts it.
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
        // Kind 4 gives the list used by findByClass and kind 29 the pool used by obtain and
        // recycle. Every kind not listed gets a counter starting at zero.
        delegate = when (kind) {
            4 -> ArrayList<Any?>()
            9 -> {
                val unit = TimeUnit.MINUTES
                Q7.n_2(P7.c_2.h, unit)
            }
            29 -> ArrayDeque<Any>()
            else -> AtomicInteger(0)
        }
    }

    constructor(flag: Boolean) {
        kind = 5
        delegate = AtomicBoolean(flag)
    }

    constructor(view: TextView) {
        kind = 8
        delegate = K0.g_2(view)
    }

    companion object {
        /** Builds the cache file name for [url]; over-long names are replaced by their MD5 hex digest. */
        @JvmStatic
        fun cacheFileName(url: String, format: FileExtension, isTemp: Boolean): String {
            var suffix = format.extension
            if (isTemp) {
                suffix = ".temp" + suffix
            }
            // Every run of non-word characters is dropped, so only letters, digits and underscores
            // remain in the name.
            var name = url.replace(Regex("\\W+"), "")
            // 242 plus the 13-character "lottie_cache_" prefix caps the whole name at 255
            // characters. For a temp JSON file the suffix is ".temp.json" (10 characters), so the
            // key part may be at most 232.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the key is cut to the length limit instead of hashed.
                    name = name.substring(0, maxLength)
                    return A5.e_2.G("lottie_cache_", name, suffix)
                }
                val bytes = digest.digest(name.toByteArray())
                val builder = StringBuilder()
                for (b in bytes) {
                    // A negative byte still prints as two digits, so the digest always gives 32
                    // hex characters.
                    builder.append(String.format("%02x", b))
                }
                name = builder.toString()
            }
            return A5.e_2.G("lottie_cache_", name, suffix)
        }
    }

    private fun doNothingS() {}

    override fun C(): Int = (delegate as W_2).E()

    private fun doNothingP() {}

    private fun doNothingR() {}

    override fun P(): Int {
        val manager = delegate as W_2
        return manager.n - manager.F()
    }

    override fun reset() {}

    override fun applyMapType(latLng: LatLng?) {
        val activity = delegate as AreaCalculatorActivity
        activity.googleMap?.setMapType(activity.mapType)
    }

    override fun a(obj: Any?) {
        (delegate as v0.a_2).accept(obj)
    }

    private fun doNothingT() {}

    override fun a0(i: Int): View? = (delegate as W_2).u(i)

    fun getCacheDirectory(): File {
        val provider = delegate as M5.c_2
        val dir = File(provider.a.cacheDir, "lottie_network_cache")
        // A plain file with the directory's name would make mkdirs fail, so it is removed first.
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    @Throws(IOException::class)
    fun writeToCache(cacheKey: String, inputStream: InputStream, format: FileExtension): File {
        // The name carries ".temp", so findCachedFile, which looks only at final names, never
        // returns this file.
        val file = File(getCacheDirectory(), cacheFileName(cacheKey, format, true))
        try {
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
            // The input stream is closed even when the output file cannot be opened or the copy
            // fails.
            inputStream.close()
        }
        return file
    }

    fun findCachedFile(s: String): File? {
        // Lookup order is JSON, then ZIP, then GZIP. The first existing file wins, and null means
        // none is cached.
        val file = File(getCacheDirectory(), cacheFileName(s, FileExtension.JSON, false))
        if (file.exists()) return file
        val file2 = File(getCacheDirectory(), cacheFileName(s, FileExtension.ZIP, false))
        if (file2.exists()) return file2
        val file3 = File(getCacheDirectory(), cacheFileName(s, FileExtension.GZIP, false))
        return if (file3.exists()) file3 else null
    }

    override fun onError(th: Throwable) {
        B.c_2.n("ObserverToConsumerAdapter", "Unexpected error in Observable", th)
    }

    override fun e0(view: View): Int {
        return view.right + (view.layoutParams as X_2).b.right + (view.layoutParams as X_2).rightMargin
    }

    override fun m(view: View): Int {
        return view.left - (view.layoutParams as X_2).b.left - (view.layoutParams as X_2).leftMargin
    }

    override fun q(menu: m.l_2): Boolean {
        // Kind 20 forwards to the window callback. Every other kind treats delegate as the
        // presenter.
        if (kind == 20) {
            val callback: Window.Callback? = (delegate as h.u_2).l.callback
            // 108: support action bar panel
            callback?.onMenuOpened(108, menu)
            return true
        }
        val presenter = delegate as n.k_2
        // The presenter's own menu is not forwarded and reports false.
        if (menu !== presenter.c) {
            presenter.r0 = (menu as app.menu.D_2).t0.a_5
            val callback = presenter.e
            return callback != null && callback.q(menu)
        }
        return false
    }

    override fun onMapClick(latLng: LatLng?) {
        val activity = delegate as AreaCalculatorActivity
        // Only the first click outside edit mode clears the map, so later clicks add to the same
        // shape.
        if (!activity.isDrawingStarted && !activity.isEditMode) {
            activity.googleMap?.clear()
            activity.isDrawingStarted = true
        }
        activity.addPoint(latLng, true)
    }

    override fun onMarkerClick(marker: Marker?) {
        // Markers whose tag is null or empty are ignored, and any failure while removing is
        // swallowed.
        try { if (marker?.tag != null && marker.tag != "") AreaCalculatorActivity.removeMarkerPoint(delegate as AreaCalculatorActivity, marker!!) } catch (_: Exception) {}
    }

    override fun onMapReady(map: GoogleMap?, location: Location?) {
        val activity = delegate as AreaCalculatorActivity
        activity.googleMap = map
        // 8 is View.GONE.
        activity.clearPoints(); activity.getBinding().loadingView.setVisibility(8)
        if (activity.isEditMode) {
            val areaModel = AppUtils.areaModel
            if (areaModel != null) {
                val latLngList = areaModel.getAreaLatLngList() ?: emptyList()
                if (latLngList.isNotEmpty()) {
                    val builder = LatLngBounds.Builder()
                    // Only the last point is added with true.
                    for ((i, latLng) in latLngList.withIndex()) { builder.include(latLng); activity.addPoint(latLng, i == latLngList.size - 1) }
                    val bounds = builder.build()
                    val width = activity.getBinding().mapContainer.width; val height = activity.getBinding().mapContainer.height
                    val minSide = if (width > height) height else width
                    // The padding is 10% of the shorter side: a 1080×1920 container gets 108 px.
                    val update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, (minSide * 0.10).toInt())
                    activity.googleMap?.animateCamera(update, AdEventListenerImpl())
                }
            }
        }
    }

    override fun b(menu: m.l_2, allMenusAreClosing: Boolean) {
        if (kind == 20) {
            (delegate as h.u_2).p(menu)
            return
        }
        if (menu is app.menu.D_2) menu.s0.k().c(false)
        val callback = (delegate as n.k_2).e
        callback?.b(menu, allMenusAreClosing)
    }

    override fun onAdDismissed() {}

    override fun onAdLoaded(ad: com.vungle.ads.h_2) {
        val adapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
    }

    override fun onAdStart(ad: com.vungle.ads.h_2) {}

    override fun onAdClosed() {
        // Any kind other than 17, 21 or 24 treats delegate as a RouteFinderActivity.
        when (kind) {
            17 -> (delegate as CompassActivity).finish()
            21 -> (delegate as LanguageActivity).finish()
            24 -> {
                val myLoc = delegate as MyLocationActivity
                myLoc.startActivity(Intent(myLoc.getHostActivity(), HistoryMyLocationActivity::class.java))
            }
            else -> (delegate as RouteFinderActivity).finish()
        }
    }

    override fun onAdShowed() { (delegate as g3.k_2).g?.reportAdImpression() }

    override fun onAdClicked() { (delegate as g3.k_2).g?.reportAdClicked() }

    /**
     * One click is reported as both a click and an open.
     */
    override fun onAdClicked(ad: com.vungle.ads.h_2) { val adapter = delegate as VungleInterstitialAdapter; if (VungleInterstitialAdapter.j(adapter) != null) { VungleInterstitialAdapter.j(adapter).onAdClicked(adapter); VungleInterstitialAdapter.j(adapter).onAdOpened(adapter) } }
    override fun onAdEnd(ad: com.vungle.ads.h_2) {}
    override fun onAdFailedToLoad(ad: com.vungle.ads.h_2, vungleError: VungleError) {
        val adError: AdError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, adError)
    }
    override fun onAdFailedToPlay(ad: com.vungle.ads.h_2, vungleError: VungleError) {
        Log.w(VungleMediationAdapter.TAG, VungleMediationAdapter.getAdError(vungleError).toString())
    }
    override fun onAdImpression(ad: com.vungle.ads.h_2) {}
    override fun onAdLeftApplication(ad: com.vungle.ads.h_2) { val adapter = delegate as VungleInterstitialAdapter; if (VungleInterstitialAdapter.j(adapter) != null) VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter) }

    override fun h(): Any {
        val source = delegate as E4.d_2
        return p2.o_2(
            source.a as s2.d_2, source.b as s2.d_2, source.c as s2.d_2, source.d as s2.d_2,
            source.e as p2.l_2, source.f as p2.l_2, source.g as B.b0_2
        )
    }

    override fun i(obj: Any?) {
        val result = obj as e.a_2
        val proxy = delegate as ProxyBillingActivityV2
        val intent = result.b
        // Code 0 is BillingResponseCode.OK.
        val responseCode = zzb.zze(intent, "ProxyBillingActivityV2").a
        // The result is sent before the activity finishes, and the activity finishes on every
        // path.
        proxy.p0?.send(responseCode, intent?.getExtras())
        val resultCode = result.a
        // -1 is Activity.RESULT_OK. Any other result, or a non-OK billing code, is only logged.
        if (resultCode != -1 || responseCode != 0) zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode)
        proxy.finish()
    }

    @Synchronized
    fun findByClass(cls: Class<*>?): n2.k_2? {
        val size = (delegate as ArrayList<*>).size
        for (i in 0 until size) {
            val entry = (delegate as ArrayList<*>)[i] as E2.d_2
            // The first assignable entry wins, so list order decides which match is returned.
            if (entry.a.isAssignableFrom(cls)) return entry.b
        }
        return null
    }

    fun findConnection(): J1.h_2? {
        val owner = delegate as A4.s_2
        val lock = owner.e as J1.f_2
        val entry: J1.c_2? = synchronized(lock) {
            // This call is made under the same lock as the lookup, so both see one consistent
            // state.
            owner.e(true)
            lock.m((owner.c as J1.b_2).a)
        }
        return if (entry != null) J1.h_2(entry, 0) else null
    }

    /** Closes every connection that has no calls attached. */
    fun evictAll() {
        val pool = delegate as Q7.n_2
        val iterator = (pool.d as ConcurrentLinkedQueue<*>).iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as Q7.m_2
            // Only connections with no calls attached are removed. They are flagged under their
            // own lock, and the socket is closed after that lock is released.
            val socket: Socket? = synchronized(connection) {
                if (connection.p.isEmpty()) {
                    iterator.remove()
                    connection.j = true
                    // This throws if an idle connection has no socket.
                    connection.d!!
                } else {
                    null
                }
            }
            if (socket != null) {
                N7.b_2.d(socket)
            }
        }
        // Once the queue is empty, the pool's follow-up step runs.
        if ((pool.d as ConcurrentLinkedQueue<*>).isEmpty()) {
            (pool.b as P7.b_2).a()
        }
    }

    fun createStateJson(view: View?): JSONObject {
        var noOutputDevice = false
        val state = F5.b_2.a(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = a.b_2.a
        val currentModeType = uiModeManager?.currentModeType
        // 4 is UI_MODE_TYPE_TELEVISION. A missing manager or any other mode falls back to device
        // type 2.
        val deviceType = if (currentModeType != null && currentModeType != 1 && currentModeType == 4) {
            com.bumptech.glide.c_2.a
        } else {
            2
        }
        when (F5.a_2.a[u.r_2.m(deviceType)]) {
            1 -> noOutputDevice = true
            else -> {}
        }
        try {
            state.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
            // If the put fails, the state is returned without the noOutputDevice key.
            l1.i.a("Error with setting output device status", e)
        }
        return state
    }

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
        // Any exception from the connectivity queries also yields false.
        return available
    }

    fun obtain(): r2.b_2 {
        val pooled: r2.b_2? = synchronized(delegate as ArrayDeque<*>) {
            (delegate as ArrayDeque<*>).poll() as r2.b_2?
        }
        // An empty pool returns null from poll, so a new instance is made.
        return pooled ?: r2.b_2()
    }

    @Suppress("UNCHECKED_CAST")
    fun recycle(item: r2.b_2) {
        synchronized(delegate as ArrayDeque<*>) {
            // The pool holds at most 10 items, and items returned beyond that are dropped.
            if ((delegate as ArrayDeque<*>).size < 10) {
                (delegate as ArrayDeque<Any>).offer(item)
            }
        }
    }
}
