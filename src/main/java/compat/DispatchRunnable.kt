/*
 * Packs an owner object, two arguments and an integer selector into one Runnable, so a single
 * class can be posted to a handler or executor for many unrelated deferred jobs. run() switches on
 * taskType, casts owner, firstArg and secondArg to the types that branch expects, and hands them
 * to the matching call. Each branch touches only its own captured objects, and nothing is kept
 * between runs. A caller must pair the selector with values of the right types, because a mismatch
 * throws ClassCastException when the task runs, not when it is built.
 */
package compat

import dialog.LoadingDialog
import app.dispatch2.DispatchFunction
import app.ads.AppOpenFullScreenCallback
import app.ads.AppOpenManager
import loader.Listener
import loader.LoaderState
import app.dispatch.AreaSaveDialogBinding
import app.dispatch.Continuations
import app.dispatch.SurfaceRequest
import callbacks.InitCallback
import fonts.FontProviderHelper
import emoji.EmojiFontLoader
import emoji.EmojiLoadCallback
import emoji.EmojiLoader
import emoji.FontLoader
import toggle.Toggle
import preview.SurfaceViewFactory
import messaging.ServiceIntentHandler
import capture.ExecutorHolder
import capture.RequestListener
import camerasession.CaptureSessionHolder
import monitor.RequestMonitor
import request.RequestKey
import sessions.SessionListener
import metrics.MetricsRecorder
import traces.GaugeMetric
import traces.NetworkMetric
import traces.ScreenMetric
import traces.TraceListener
import traces.Traces
import payload.Payload
import http.Response
import androidx.fragment.app.G0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.p_2
import androidx.fragment.app.u0_2
import androidx.fragment.app.z0_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

// Runs one of several small deferred tasks, chosen by taskType, on the captured values.
class DispatchRunnable(val owner: Any?, val firstArg: Any?, val secondArg: Any?, val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val mediator = (owner as LoadingDialog).liveData as androidx.lifecycle.I_2
                // firstArg may be null, and then only the new observer from secondArg is passed to
                // the mediator. When an old observer is present, it is passed first, so the two
                // calls always keep that order.
                val oldObserver = firstArg as LiveDataObserver?
                if (oldObserver != null) mediator.h(oldObserver)
                mediator.e(secondArg as LiveDataObserver)
            }
            1 -> {
                val emojiLoader = owner as EmojiLoader
                val initCallback = firstArg as InitCallback
                val executor = secondArg as ThreadPoolExecutor
                try {
                    val result = FontProviderHelper.findProvider(emojiLoader.fontSource)
                    // A missing provider is thrown rather than returned, so it takes the same
                    // catch path as a failure inside load.
                    if (result == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val emojiFontProvider = result.loader as EmojiFontLoader
                    // The executor is set while holding the loader's own lock, so other code that
                    // synchronizes on that lock reads a consistent value.
                    synchronized(emojiFontProvider.lock) { emojiFontProvider.executor = executor }
                    (result.loader as FontLoader).load(EmojiLoadCallback(initCallback, executor))
                } catch (t: Throwable) {
                    // Any failure, including the missing-provider case, is reported to the
                    // callback, and then the executor is shut down so no thread pool stays running
                    // for a load that has already failed.
                    initCallback.onFailure(t)
                    executor.shutdown()
                }
            }
            2 -> {
                val callback = secondArg as DispatchFunction
                val manager = owner as AppOpenManager
                val ad = manager.appOpenAd
                // With no ad loaded, the branch does nothing, and the callback is not invoked from
                // here.
                if (ad != null) {
                    val activity = firstArg as Activity
                    // The content callback is attached before show, so it is already in place for
                    // events raised during display.
                    ad.setFullScreenContentCallback(AppOpenFullScreenCallback(manager, activity, callback))
                    ad.show(activity)
                }
            }
            3 -> {
                // Exactly one of the two runnables runs. For example, active=true runs firstArg
                // and leaves secondArg untouched.
                if ((owner as LoaderState).active) (firstArg as Runnable).run() else (secondArg as Runnable).run()
            }
            4 -> {
                (owner as AreaSaveDialogBinding).notifyListener(
                    firstArg as Listener,
                    secondArg as Map.Entry<*, *>
                )
            }
            5 -> {
                // Same either-or choice as the loader branch, keyed on the toggle's enabled flag
                // instead.
                if ((owner as Toggle).enabled) (firstArg as Runnable).run() else (secondArg as Runnable).run()
            }
            6 -> {
                val surfaceViewFactory = owner as SurfaceViewFactory
                val impl = surfaceViewFactory.surfaceViewImpl
                impl.reset()
                val cancelled = impl.cancelled
                val surfaceRequest = firstArg as SurfaceRequest
                // A pending cancellation is consumed here. The flag is cleared so the next request
                // is not cancelled too, and this request is cancelled with its surface completer
                // finished with null, so anything waiting on it is released without a surface.
                if (cancelled) {
                    impl.cancelled = false
                    surfaceRequest.cancel()
                    surfaceRequest.surfaceCompleter.complete(null)
                } else {
                    impl.surfaceRequest = surfaceRequest
                    impl.transformationInfo = secondArg as TransformationInfo
                    val size = surfaceRequest.resolution
                    impl.resolution = size
                    // surfaceReady starts out false for each request that is accepted.
                    impl.surfaceReady = false
                    // When no surface can be provided yet, the holder is fixed to the requested
                    // resolution (for example 1920 by 1080), so the surface the view creates next
                    // has that size.
                    if (!impl.provideSurfaceIfReady()) {
                        Continuations.log("SurfaceViewImpl", "Wait for new Surface creation.")
                        impl.parent.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight())
                    }
                }
            }
            7 -> {
                val intent = firstArg as Intent
                val taskCompletionSource = secondArg as TaskCompletionSource<Any?>
                val handler = owner as ServiceIntentHandler
                try {
                    handler.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            8 -> {
                val magicViewGroup = owner as ViewGroup
                val animatorInfo = secondArg as e_2
                // The view transition is ended on the group before the animator record is passed
                // on.
                magicViewGroup.endViewTransition(firstArg as View)
                animatorInfo.c.a.c(animatorInfo)
            }
            9 -> {
                val fragmentInfo = secondArg as p_2
                val inFragment = (owner as G0_2).c
                val outFragment = (firstArg as G0_2).c
                val fragmentTransitionImpl: z0_2 = u0_2.a
                // fragmentInfo.o decides which side is queried: true picks the fragment from
                // firstArg, false the one from owner.
                if (fragmentInfo.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            // Branches 10 to 16 only unpack the captured values and forward them, in the same
            // order, to static helpers that take the owner as their first argument.
            10 -> {
                val className = firstArg as String
                val onFailure = secondArg as com.vungle.ads.internal.util.k_2
                com.vungle.ads.e_2.c(owner as com.vungle.ads.internal.protos.Sdk.SDKError.b_2, className, onFailure)
            }
            11 -> {
                val downloadRequest = firstArg as com.vungle.ads.internal.downloader.i
                val downloadListener = secondArg as com.vungle.ads.internal.downloader.g_2
                com.vungle.ads.internal.downloader.h_2.a(
                    owner as com.vungle.ads.internal.downloader.h_2,
                    downloadRequest,
                    downloadListener
                )
            }
            12 -> {
                val downloadRequest = firstArg as com.vungle.ads.internal.downloader.i
                val assetDownloadListener = secondArg as com.vungle.ads.internal.downloader.a_2
                com.vungle.ads.internal.load.c_2.b.b(
                    owner as com.vungle.ads.internal.load.c_2,
                    downloadRequest,
                    assetDownloadListener
                )
            }
            13 -> {
                val configListener = secondArg as com.vungle.ads.internal.network.f_2
                com.vungle.ads.internal.load.d_2.a.b(
                    owner as com.vungle.ads.internal.load.d_2,
                    firstArg as Response,
                    configListener
                )
            }
            14 -> {
                val errorType = firstArg as String
                com.vungle.ads.internal.network.h_2.b(
                    owner as com.vungle.ads.internal.network.h_2,
                    errorType,
                    secondArg as String
                )
            }
            15 -> {
                com.vungle.ads.internal.ui.d_2.d(
                    owner as com.vungle.ads.internal.ui.d_2,
                    firstArg as WebView,
                    secondArg as String
                )
            }
            16 -> {
                val handler = firstArg as Handler
                com.vungle.ads.internal.ui.d_2.c(owner as com.vungle.ads.internal.ui.d_2, handler, secondArg as WebView)
            }
            17 -> {
                // The manager itself is passed as the first argument to its own static helper,
                // followed by the context and the listener.
                SessionManager.b(owner as SessionManager, firstArg as Context, secondArg as SessionListener)
            }
            // Branches 18 to 20 differ only in which metric the trace builder carries. Each run
            // starts a new builder, so a metric from an earlier task never ends up in this record.
            18 -> {
                val metricsRecorder = owner as MetricsRecorder
                val traceBuilder = Traces.newBuilder()
                traceBuilder.setNetworkMetric(firstArg as NetworkMetric)
                metricsRecorder.record(traceBuilder, secondArg as TraceListener)
            }
            19 -> {
                val metricsRecorder = owner as MetricsRecorder
                val traceBuilder = Traces.newBuilder()
                traceBuilder.setScreenMetric(firstArg as ScreenMetric)
                metricsRecorder.record(traceBuilder, secondArg as TraceListener)
            }
            20 -> {
                val metricsRecorder = owner as MetricsRecorder
                val traceBuilder = Traces.newBuilder()
                traceBuilder.setGaugeMetric(firstArg as GaugeMetric)
                metricsRecorder.record(traceBuilder, secondArg as TraceListener)
            }
            // The owner is called as a two-argument consumer, with firstArg as the key string and
            // secondArg as the payload.
            21 -> {
                (owner as BiConsumer<String, Payload>).accept(
                    firstArg as String,
                    secondArg as Payload
                )
            }
            22 -> {
                val requestListenerRecords = (owner as ExecutorHolder).executorRegistry
                @Suppress("UNCHECKED_CAST")
                val callbacks = requestListenerRecords.callbacks as HashSet<ExecutorCallback>
                val callback = secondArg as ExecutorCallback
                // The callback goes into both the set and the executor map. A repeat registration
                // leaves the set unchanged, but ArrayMap.put replaces the stored executor, so the
                // latest executor wins.
                callbacks.add(callback)
                @Suppress("UNCHECKED_CAST")
                val executors = requestListenerRecords.executors as ArrayMap<ExecutorCallback, Executor>
                executors.put(callback, firstArg as Executor)
            }
            // Relays the prepared-surface event to the holder's state callback, passing the
            // session first and then the surface.
            23 -> {
                (owner as CaptureSessionHolder).stateCallback.onSurfacePrepared(
                    firstArg as CameraCaptureSession,
                    secondArg as Surface
                )
            }
            else -> {
                // This branch runs for taskType 24 and every other unlisted value, including
                // negatives.
                val requestMonitor = owner as RequestMonitor
                // The listener cast exists only for the log text. A wrong type throws here, before
                // the key is removed.
                Log.d("RequestMonitor", "RequestListener ${firstArg as RequestListener} done $requestMonitor")
                @Suppress("UNCHECKED_CAST")
                val activeRequests = requestMonitor.activeRequests as MutableList<Any>
                // List.remove drops only the first equal entry and leaves the list unchanged when
                // the key is absent.
                activeRequests.remove(secondArg as RequestKey)
            }
        }
    }
}
