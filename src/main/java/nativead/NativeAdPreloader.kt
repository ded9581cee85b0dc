/*
 * Collects native ad requests in a locked list and runs them as one batch. enqueue may be called
 * from any thread. preloadAll takes and empties the list under the lock, then starts each request
 * on the main thread, skipping any whose activity is gone.
 */
package nativead

import androidx.fragment.app.FragmentActivity
import app.ads2.AdIdentifier
import app.ads2.NativeAdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Native requests queued before the splash is ready; preloadAll starts them on the main thread.
 */
object NativeAdPreloader {
    /**
     * Activities are held weakly, so a queued request does not keep a closed screen in memory.
     */
    private val pending = mutableListOf<Triple<NativeAdHelper, WeakReference<FragmentActivity>, AdIdentifier>>()

    fun enqueue(loader: NativeAdHelper, activity: FragmentActivity, adIdentifier: AdIdentifier) {
        synchronized(pending) { pending += Triple(loader, WeakReference(activity), adIdentifier) }
    }

    suspend fun preloadAll() = withContext(Dispatchers.Main) {
        // Copying and clearing under one lock means each request runs only once; requests enqueued
        // during the loop wait for the next preloadAll.
        val requests = synchronized(pending) { pending.toList().also { pending.clear() } }
        for ((loader, activity, adIdentifier) in requests) {
            activity.get()?.let { loader.preloadNativeAd(it, true, adIdentifier) }
        }
    }
}
