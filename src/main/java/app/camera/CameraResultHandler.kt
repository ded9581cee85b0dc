/*
 * One class implements many unrelated callback and adapter interfaces; the constructor chosen
 * decides both type and target, and each method casts target to the class it needs. Only the
 * methods that match how an instance was built can run; any other method throws ClassCastException
 * on its cast. Byte reading and skipping treat target as an InputStream, the capture-state getters
 * treat it as a TotalCaptureResult, and the three task listeners treat it as a shared
 * CountDownLatch. createFactory and onAdClosed also branch on type, so the same target can yield
 * different results.
 */
package app.camera

import accessibility.ViewCommand
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.fragment.app.a0_2
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdEventListener
import app.imagecodec.HeaderReader
import app.menu.MenuCallback
import app.menu.MenuModel
import binding.GroupItemBinding
import cameracore.CameraLogger
import cameracore.CoreComponent
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import compat.AeState
import compat.AfState
import compat.AwbState
import compat.CameraQuirks
import compat.CaptureResultSource
import compat.CaptureTags
import component.ComponentConfig
import composed.ComposedInstance
import crashreport.CrashController
import crashreport.CrashReportTask
import glideloader.UriFetcherFactory
import holder.ComponentHolder
import loaderwrap.WrappingLoader
import maplistener.MapEventListener
import modelloader.ComponentFactory
import modelloader.ConfiguredLoader
import modelloader.ContextLoader
import modelloader.DelegatingLoader
import modelloader.Loader
import modelloader.LoaderCache
import modelloader.LoaderFactory
import modelloader.LoaderFactoryRegistry
import modelloader.LoaderTable
import settings.CrashSettings
import settings.SettingsEntry
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/**
 * Shared callback and adapter implementation; [type] selects the behaviour of the
 * type-dependent members and [target] holds the object they act on.
 */
class CameraResultHandler(
    target: Any?,
    @JvmField val type: Int
) :
    AdEventListener,
    MapEventListener,
    MenuCallback,
    UriFetcherFactory,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    ViewCommand,
    LoaderFactory,
    ComponentFactory,
    CaptureResultSource,
    HeaderReader,
    SuccessContinuation<CrashSettings?, Void?> {
    /**
     * Mutable because the Int-only constructor first passes null to the primary constructor and
     * then replaces it.
     */
    @JvmField
    var target: Any? = target

    constructor(entry: SettingsEntry) : this(entry.value, 0)

    /**
     * Type 21. It reads the app's manifest meta-data, using Bundle.EMPTY when there is none, so
     * getSessionsEnabled returns null rather than failing on a null Bundle.
     */
    constructor(context: Context) : this(
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            ?: Bundle.EMPTY,
        21
    )

    constructor(quirks: CameraQuirks) : this(quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java), 22)

    /**
     * Type 13; the capture result becomes the target that the sensor timestamp and 3A state
     * getters read.
     */
    constructor(tags: CaptureTags, captureResult: TotalCaptureResult) : this(captureResult, 13)

    constructor(task: CrashReportTask, name: String) : this(task, 23)

    /**
     * The primary constructor runs first with a null target, then the when replaces it. Type 15
     * nests a type-10 handler whose target is LoaderCache(500L), and createFactory's else branch
     * then wraps that nested handler. Every type not listed, such as 0, gets a CountDownLatch(1)
     * for the task listeners.
     */
    constructor(type: Int) : this(null, type) {
        target = when (type) {
            8 -> null
            9 -> LoaderTable(7)
            10 -> LoaderCache(500L)
            14 -> Any()
            15 -> CameraResultHandler(10)
            else -> CountDownLatch(1)
        }
    }

    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2<*> {
        return com.bumptech.glide.load.data.n_2(1, uri, target as ContentResolver)
    }

    /**
     * Type 9 uses its LoaderTable, type 11 pairs the Context target with a registry loader, and
     * type 12 hands this handler on. Any other type requires target to be a CameraResultHandler,
     * as built for type 15.
     */
    override fun createFactory(connectionFactory: LoaderFactoryRegistry): Loader<*, *> {
        return when (type) {
            9 -> ConfiguredLoader(target as LoaderTable, 1)
            11 -> {
                // javaObjectType gives java.lang.Integer, so the lookup matches boxed Integer
                // models rather than the primitive int class.
                val loader = connectionFactory.build(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                ContextLoader(
                    target as Context,
                    loader
                )
            }
            12 -> DelegatingLoader(this)

            else -> WrappingLoader(target as CameraResultHandler)
        }
    }

    override fun create(): Any {
        val holder = target as ComponentHolder
        // Requires a ComponentHolder whose primary is a ComponentConfig and whose secondary is a
        // CoreComponent.
        return ComposedInstance(holder.primary as ComponentConfig, holder.secondary as CoreComponent)
    }

    override fun getCaptureResult(): CaptureResult {
        return target as TotalCaptureResult
    }

    override fun getSensorTimestamp(): Long {
        // -1 stands for a result with no timestamp.
        return (target as TotalCaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: -1L
    }

    override fun getAwbState(): AwbState {
        // A missing key returns UNKNOWN silently; only a value outside the camera2 range is
        // logged.
        val state = (target as TotalCaptureResult).get(CaptureResult.CONTROL_AWB_STATE) ?: return AwbState.UNKNOWN
        return when (state) {
            0 -> AwbState.INACTIVE
            1 -> AwbState.METERING
            2 -> AwbState.CONVERGED
            3 -> AwbState.LOCKED
            else -> {
                CameraLogger.warn("C2CameraCaptureResult", "Undefined awb state: $state")
                AwbState.UNKNOWN
            }
        }
    }

    override fun getAfState(): AfState {
        val state = (target as TotalCaptureResult).get(CaptureResult.CONTROL_AF_STATE) ?: return AfState.UNKNOWN
        // Both the passive scan (1) and the active scan (3) camera2 values collapse to SCANNING.
        return when (state) {
            0 -> AfState.INACTIVE
            1 -> AfState.SCANNING
            2 -> AfState.PASSIVE_FOCUSED
            3 -> AfState.SCANNING
            4 -> AfState.LOCKED_FOCUSED
            5 -> AfState.LOCKED_NOT_FOCUSED
            6 -> AfState.PASSIVE_NOT_FOCUSED
            else -> {
                CameraLogger.warn("C2CameraCaptureResult", "Undefined af state: $state")
                AfState.UNKNOWN
            }
        }
    }

    override fun getAeState(): AeState {
        val state = (target as TotalCaptureResult).get(CaptureResult.CONTROL_AE_STATE) ?: return AeState.UNKNOWN
        // Plain searching (1) and precapture (5) both map to SEARCHING.
        return when (state) {
            0 -> AeState.INACTIVE
            1 -> AeState.SEARCHING
            2 -> AeState.CONVERGED
            3 -> AeState.LOCKED
            4 -> AeState.FLASH_REQUIRED
            5 -> AeState.SEARCHING
            else -> {
                CameraLogger.warn("C2CameraCaptureResult", "Undefined ae state: $state")
                AeState.UNKNOWN
            }
        }
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // InputStream.read yields 0..255 or -1, so the Short is never negative.
        val ch: Int = (target as InputStream).read()
        if (ch != -1) {
            return ch.toShort()
        }
        throw DefaultImageHeaderParser.Reader.EndOfFileException()
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Kotlin evaluates left to right, so the first byte is the high one: 0x12 then 0x34 gives
        // 0x1234 (4660).
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    /** Reads up to [count] bytes into [buffer]; throws only if nothing could be read before end of stream. */
    @Throws(IOException::class)
    override fun readBytes(count: Int, buffer: ByteArray): Int {
        // read keeps the last result so the check below can tell end of stream from a zero count.
        // With count 10 and 4 bytes left, the loop reads 4, then gets -1 and returns 4; with count
        // 0 the loop never runs and 0 is returned.
        var offset = 0
        var read = 0
        while (offset < count) {
            read = (target as InputStream).read(buffer, offset, count - offset)
            if (read == -1) {
                break
            }
            offset += read
        }
        if (offset == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return offset
    }

    override fun onMarkerClick(marker: Marker) {
    }

    override fun onMapLongClick(latLng: LatLng) {
        val historyMyLocationActivity = target as HistoryMyLocationActivity

        val googleMap =  historyMyLocationActivity.googleMap
        // The safe call makes this a no-op until onMapReady has stored a map.
        googleMap?.mapType = historyMyLocationActivity.selectedTab
    }

    override fun onMapReady(map: GoogleMap, location: Location) {
        (target as HistoryMyLocationActivity).googleMap = map
    }

    override fun onMapClick(latLng: LatLng) {
    }

    override fun onReset() {
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // A negative count skips nothing.
        if (count < 0) {
            return 0
        }
        var toSkip = count
        while (toSkip > 0) {
            val stream = target as InputStream
            // skip may return 0 without being at end of stream. A single read() then tells the two
            // apart, and a byte it consumes counts as skipped. With count 100, if skip returns 60
            // and the stream then ends, the result is 60.
            val skipped = stream.skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else if (stream.read() == -1) {
                break
            } else {
                toSkip--
            }
        }
        return count - toSkip
    }

    override fun onAdClosed() {
        // Type 1 finishes MyLocationActivity and type 7 HistoryRouteFinderActivity; any other type
        // assumes a WeatherActivity.
        when (type) {
            1 ->  (target as MyLocationActivity).finish()
            7 ->  (target as HistoryRouteFinderActivity).finish()
            else -> (target as WeatherActivity).finish()
        }

    }

    override fun then(settings: CrashSettings?): Task<Void?> {
        // Null settings still yield a completed task, so the chain goes on without an error.
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult(null)
        } else {
            val controller = (target as CrashReportTask).controller

            // startPendingWork is called before the send call starts; the combined task completes
            // once both have completed.
            Tasks.whenAll(
                CrashController.startPendingWork(controller),
                controller.reportSender.send(null, controller.worker.executor)
            )
        }


    }

    /**
     * Success, failure and cancellation each count down the same latch of count 1, so the first
     * outcome releases any waiters; further countDown calls on a zero latch do nothing.
     */
    override fun onSuccess(any: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(p0: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * The cast only checks that target is a Toolbar; the click is always reported as unhandled.
     */
    override fun onMenuItemClick(menu: MenuModel?, menuItem: MenuItem): Boolean {
        target as Toolbar
        return false
    }

    /**
     * firebaseSessionEnabled
     */
    fun getSessionsEnabled(): Boolean? {
        // An absent key gives null, which keeps "not set" apart from false; the Bundle.EMPTY
        // fallback therefore yields null.
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else null
    }



    override fun onMenuClosed(menu: MenuModel) {
        (target as Toolbar).let {
            val presenter = it.a_5.p0
            // Nothing is forwarded while this presenter reports its overflow as showing.
            if (presenter != null && presenter.isOverflowShowing()) {
                return
            }
            // Iterating a CopyOnWriteArrayList walks a snapshot, so changes to the list during the
            // loop do not throw.
            for (mMenuHost in it.C0.c as CopyOnWriteArrayList<a0_2>) {
                mMenuHost.a.t(menu)
            }
        }
    }

    override fun onPreviousPage(view: View?): Boolean {
        // The previous index comes from the view passed in, but the page change is applied to the
        // binding's pager. If the current item is 3, b is called with 2; true is returned whether
        // or not the flag allowed the move.
        val item = (view as ViewPager2).currentItem - 1
        val viewPager2 = (target as GroupItemBinding).viewPager as ViewPager2
        if (viewPager2.n0_3) {
            viewPager2.b(item)
        }
        return true
    }
}
