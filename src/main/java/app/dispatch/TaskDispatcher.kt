package app.dispatch

import activityresult.ActivityOutcome
import activityresult.ResultCallback
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import callbacks.ResultHandler
import callbacks.ValueHandler
import cct.LogBatch
import cct.LogResponse
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.encoders.EncodingException
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.SplashActivity
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.feedback.FeedbackActivity
import consent.ConsentError
import consent.ConsentFailureListener
import core.ImageListener
import core.ImageSource
import core.ResultKey
import core.TransportResponse
import futures.FutureCompleter
import futures.FutureResolver
import interop.CompletionForwarder
import interop.FunctionAdapter
import json.JsonEncoderConfig
import json.JsonEncoderContext
import logging.TransportLogger
import mapping.Mapper
import messaging.MessageAnalytics
import messaging.PendingAck
import model.MappedValue
import nativead.NativeAdLoader
import navigation.ItemSelectedListener
import output.OutputResult
import preview.TextureViewPreview
import provider.ValueProvider
import store.SelectionStore
import surface.ClosableOutput
import surface.SettableHolder
import transform.Transformer
import transport.TransportBackend
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.TasksKt

/** Forwards each callback to [target]; [kind] selects which behaviour applies. */
class TaskDispatcher : OnSuccessListener<Any?>,
    ImageListener, ItemSelectedListener, FutureResolver, NativeAd.OnNativeAdLoadedListener, ConsentFailureListener, Transformer, Mapper,
    OnCompleteListener<Any?>, Continuation<Bundle?, String?>,
    ResultCallback, ObjectConstructor<Any?>, SuccessContinuation<Any?, Any?>,
    ValueProvider {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kinds 5, 6 and 11 store the completer on the target. Any other kind must hold a Deferred, or
     * the cast throws. The returned string is only a label.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        when (kind) {
            5 -> {
                val future = target as SettableHolder
                future.completer = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }
            6 -> {
                (target as ClosableOutput).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            11 -> {
                (target as TextureViewPreview).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            else -> {
                val deferred = target as Deferred<*>
                deferred.invokeOnCompletion(CompletionForwarder(2, completer, deferred))
                return "Deferred.asListenableFuture"
            }
        }
    }

    /**
     * Kind 2 goes to a ResultHandler and kind 13 to a ValueHandler. Every other kind expects an
     * AppSetIdInfo result.
     */
    override fun onSuccess(result: Any?) {
        if (kind != 2) {
            if (kind != 13) {
                com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, result as AppSetIdInfo)
            } else {
                (target as ValueHandler).invoke(result)
            }
        } else {
            (target as ResultHandler).invoke(result)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        if (kind != 14) {
            if (kind != 16) {
                if (kind != 17) {
                    if (kind != 18) {
                        // Every kind other than 14, 16, 17 and 18 lands here, so its target must
                        // be a CompletableDeferred.
                        @Suppress("UNCHECKED_CAST")
                        TasksKt.b(target as CompletableDeferred<Any?>, task)
                    } else {
                        (target as ScheduledFuture<*>).cancel(false)
                    }
                } else {
                    (target as PendingAck).completion.trySetResult(null)
                }
            } else {
                MessageAnalytics.logIntent(target as Intent)
            }
        } else {
            // Failed tasks and null locations are dropped. trySend does not suspend, so a fix is
            // lost when the channel cannot take it.
            if (task.isSuccessful && task.result != null) {
                val location = task.result as Location?
                if (location != null) {
                    @Suppress("UNCHECKED_CAST")
                    (target as ProducerScope<Location>).trySend(location)
                }
            }
        }
    }

    /**
     * The input is ignored. The task is already complete with target as its result.
     */
    override fun then(p0: Any?): Task<Any?> {
        return Tasks.forResult(target)
    }

    override fun apply(input: Any?): MappedValue {
        return (target as FunctionAdapter).invoke(input) as MappedValue
    }

    override fun then(task: Task<Bundle?>): String? {
        // A task that failed with an IOException rethrows it here as is. A null bundle counts as
        // SERVICE_NOT_AVAILABLE.
        val extras = task.getResult(IOException::class.java) ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are checked in order: registration_id, then unregistered, then error. The error
        // value RST becomes INSTANCE_ID_RESET.
        if (extras.getString("registration_id") != null) {
            return extras.getString("registration_id")
        }
        if (extras.getString("unregistered") != null) {
            return extras.getString("unregistered")
        }
        val error = extras.getString("error")
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // The new Throwable is only there to put a stack trace in the log. A bundle with none of
        // the keys is treated as service not available.
        Log.w("FirebaseMessaging", "Unexpected response: $extras", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun release(p0: ImageSource) {
        when (kind) {
            0 -> {
                val reader = target as TrackingImageReader
                // The count is raised under the reader's lock before dispatch, so it already
                // includes this image when dispatch runs.
                synchronized(reader.lock) { reader.pendingCount++ }
                reader.dispatch(p0)
            }
            else -> {
                // Any image still held by the source is closed. An IllegalStateException from the
                // source is ignored.
                try {
                    val abandon = p0.acquireLatest()
                    if (abandon != null) {
                        CameraLog.checkLevel()
                        CameraLog.warn("CaptureNode", "Discarding ImageProxy which was inadvertently " +
                                "acquired: $abandon")
                        abandon.close()
                    }
                } catch (ignored: IllegalStateException) {
                }
            }
        }
    }

    @Throws(IOException::class)
    fun sendRequest(request: androidx.work.w_2): TransportResponse {
        val backend = target as TransportBackend
        val tag = TransportLogger.tag("CctTransportBackend")
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.b as URL
        if (loggable) {
            Log.i(tag, java.lang.String.format("Making request to: %s", url))
        }
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms. The read timeout comes from the backend.
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = backend.readTimeout
        httpURLConnection.doOutput = true
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The X-Goog-Api-Key header is sent only when this value is non-null.
        val region = request.d as String?
        if (region != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", region)
        }
        try {
            val outputStream = httpURLConnection.outputStream
            try {
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val batch = request.c as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val config = backend.dataEncoder.config as JsonEncoderConfig
                    val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
                    context.add(batch)
                    context.finish()
                    // The BufferedWriter is never closed, so this flush is what moves its buffered
                    // JSON into the gzip stream. Closing the gzip stream then writes the gzip
                    // trailer.
                    context.writer.flush()
                }
            } catch (th4: Throwable) {
                try {
                    outputStream?.close()
                } catch (th5: Throwable) {
                    th4.addSuppressed(th5)
                }
                throw th4
            }
            outputStream?.close()
        } catch (e: ConnectException) {
            TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0)
        } catch (e2: UnknownHostException) {
            TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            return TransportResponse(500, null, 0)
        } catch (e3: EncodingException) {
            TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
            return TransportResponse(400, null, 0)
        } catch (e4: IOException) {
            TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return TransportResponse(400, null, 0)
        }
        val responseCode = httpURLConnection.responseCode
        val tag1 = TransportLogger.tag("CctTransportBackend")
        if (Log.isLoggable(tag1, Log.INFO)) {
            Log.i(tag1, java.lang.String.format("Status Code: %d", responseCode))
        }
        TransportLogger.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
        TransportLogger.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"))
        // Redirects are not followed because instanceFollowRedirects is off. A 301, 302 or 307 is
        // returned to the caller with the Location header as a URL and a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any other non-redirect status is returned without reading the body, with a wait of
            // 0.
            if (responseCode != 200) {
                return TransportResponse(responseCode, null, 0)
            }
            val inputStream = httpURLConnection.inputStream
            val response: TransportResponse
            try {
                // Gzip is only requested, so the body is decompressed only when the server says it
                // used gzip. A plain body is read as it is.
                val inputStream2 = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                try {
                    val waitMillis = LogResponse.parse(BufferedReader(InputStreamReader(inputStream2))).nextRequestWaitMillis
                    response = TransportResponse(responseCode, null, waitMillis)
                } catch (th: Throwable) {
                    try {
                        inputStream2?.close()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                inputStream2?.close()
            } catch (th3: Throwable) {
                try {
                    inputStream?.close()
                } catch (th6: Throwable) {
                    th3.addSuppressed(th6)
                }
                throw th3
            }
            inputStream?.close()
            return response
        } else {
            return TransportResponse(responseCode, URL(httpURLConnection.getHeaderField("Location")), 0)
        }
    }

    /**
     * Kind 22 builds from a Class. Every other kind builds from a Constructor.
     */
    override fun construct(): Any? {
        return (if (kind == 22) ConstructorConstructor.k((target as Class<*>)) else ConstructorConstructor.l((target as Constructor<*>)))
    }

    /**
     * The key is not used, so every key yields the same target.
     */
    override fun getResult(key: ResultKey): Any? {
        return target
    }

    /**
     * Returns true for every item, so the selection is always shown. Ids outside the three leave
     * the page unchanged.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        var viewPager = (target as ViewPager2)
        if (menuItem.itemId == R.id.navigation_home) {
            viewPager.setCurrentItem(0)
        } else if (menuItem.itemId == R.id.navigation_map) {
            viewPager.setCurrentItem(1)
        } else if (menuItem.itemId == R.id.navigation_history) {
            viewPager.setCurrentItem(2)
        }
        return true
    }

    override fun transform(input: Any?): OutputResult {
        return (target as FunctionAdapter).invoke(input) as OutputResult
    }

    /**
     * Kind 4 targets SplashActivity and also calls proceed after loadAds. The privacy flags are
     * set only when there is no error and ads can be requested. loadAds runs either way, even
     * after an error.
     */
    fun onConsentUpdated(consentError: ConsentError?) {
        if (kind != 4) {
            val activity = target as BaseActivity
            if (consentError == null && activity.consentManager().consentInformation.canRequestAds()) {
                com.vungle.ads.VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
                com.vungle.ads.VunglePrivacySettings.setCCPAStatus(true)
            }
            activity.loadAds()
        } else {
            val activity = target as SplashActivity
            if (consentError == null && activity.consentManager().consentInformation.canRequestAds()) {
                com.vungle.ads.VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
                com.vungle.ads.VunglePrivacySettings.setCCPAStatus(true)
            }
            activity.loadAds()
            activity.proceed()
        }
    }

    /**
     * The target must itself be a TaskDispatcher. The failure is handed to its onConsentUpdated.
     */
    override fun onConsentInfoUpdateFailure(consentError: ConsentError?) {
        (target as TaskDispatcher).onConsentUpdated(consentError)
    }

    override fun onNativeAdLoaded(newNativeAd: NativeAd) {
        val loader = target as NativeAdLoader
        // The flag and the ad are set before the callback, so the callback sees the loaded ad.
        loader.isLoaded = true
        loader.nativeAd = newNativeAd
        loader.loadCallback?.onAdLoaded()
    }

    override fun onResult(result: Any?) {
        if (kind != 19) {
            // A null Uri leaves the selection as it was. Otherwise the selection is replaced, so
            // it holds at most one item.
            val uri = result as Uri?
            if (uri != null) {
                val activity = target as FeedbackActivity
                activity.selectedItems.clear()
                activity.selectedItems.add(uri)
                val adapter = activity.adapter
                adapter.observable.notifyChanged()
            }
        } else {
            // Only RESULT_OK clears anything. The shared store is reset before the activity clears
            // its own points.
            val activityResult = result as ActivityOutcome
            if (activityResult.resultCode == Activity.RESULT_OK) {
                SelectionStore.points = null
                (target as AreaCalculatorActivity).clearPoints()
            }
        }
    }

    /**
     * This constructor always sets kind to 7.
     */
    constructor(loader: NativeAdLoader, owner: androidx.fragment.app.O_2) {
        this.kind = 7
        this.target = loader
    }
}
