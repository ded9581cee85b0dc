/*
 * Shows an app-open ad each time the whole process returns to the foreground, and loads one when
 * none is cached. register attaches the manager to ProcessLifecycleOwner, so onStart runs on every
 * foreground start and calls showAdIfAvailable. That method either shows the cached ad behind a
 * one-second loading dialog or falls back to loadAd. The two callback classes write back
 * appOpenAd, loadTime and canLoad, and the shared AdConfig flags keep app-open and interstitial
 * ads from overlapping.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.SplashActivity
import com.soltezo.finder.planner.gss.ui.base.AppClass
import androidx.lifecycle.ProcessLifecycleOwner
import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import dialogs.LoadingDialog
import config.AdConfig
import java.util.Date

class AppOpenManager(
    private val purchaseManager: PurchaseManager,
    private val networkStatus: TypedDelegate
) : LifecycleObserver, DefaultLifecycleObserver {

    /**
     * Set only by register, so loadAd and showAdIfAvailable throw if they are called before it.
     */
    lateinit var appInstance: AppClass
    var appOpenAd: AppOpenAd? = null

    var progressDialog: LoadingDialog? = null

    var loadTime = 0L
    /**
     * Stays false while a load is in flight, so repeated calls send no second request; the load
     * callback sets it back to true on success or failure.
     */
    var canLoad = true

    fun loadAd() {
        // With the four-hour TTL, an ad loaded three hours ago is fresh and is kept, while one
        // loaded five hours ago is stale and is replaced; a loadTime of 0 counts as stale.
        val isFresh = Date().time - loadTime < APP_OPEN_TTL_MS

        if (appOpenAd != null && isFresh) return
        if (!networkStatus.isNetworkAvailable()) return
        if (purchaseManager.isPurchased()) return
        if (!canLoad) return

        canLoad = false

        AppOpenAd.load(
            appInstance,
            appInstance.getString(R.string.open_id),
            AdRequest.Builder().build(),
            AppOpenLoadCallback(this)
        )
    }

    fun showAdIfAvailable() {
        val isFresh = Date().time - loadTime < APP_OPEN_TTL_MS

        // Each of these cases requests a load instead, and loadAd's own checks decide whether a
        // request is actually sent.
        if (AdConfig.isAppOpenShowing || appOpenAd == null || !isFresh) {
            loadAd()
            return
        }

        if (AdConfig.isInterstitialShowing) return

        fun showAfterDelay(callback: () -> Unit) {
            val currentActivity = appInstance.currentActivity ?: return
            if (currentActivity is AdActivity) return

            try {
                progressDialog?.dismiss(currentActivity)
            } catch (_: Exception) {}

            try {
                progressDialog = LoadingDialog(currentActivity)
                progressDialog?.show(currentActivity)
            } catch (_: Exception) {}

            try {
                // The show runs one second later on the main thread and reads appOpenAd only then,
                // so if the ad was cleared in the meantime nothing is shown; if posting throws,
                // the ad is shown at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    appOpenAd?.let {
                        it.fullScreenContentCallback = AppOpenFullScreenCallback(this, currentActivity, callback)
                        it.show(currentActivity)
                    }
                }, 1000L)
            } catch (_: Exception) {
                appOpenAd?.fullScreenContentCallback = AppOpenFullScreenCallback(
                    this,
                    currentActivity,
                    callback
                )
                appOpenAd?.show(currentActivity)
            }
        }

        // Passing loadAd as the dismiss callback fetches the next ad once this one is closed or
        // fails to show.
        showAfterDelay { loadAd() }
    }

    fun register(app: AppClass) {
        appInstance = app
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        try {
            if (appInstance.currentActivity == null) return
            if (purchaseManager.isPurchased()) return
            if (!AdConfig.appOpenEnabled) return

            val activity = appInstance.currentActivity

            // Each of these skips the ad and sets AppClass.appOpenAllowed; a false flag then blocks only this one
            // start, while splash or ad activities block every start.
            if (
                activity is SplashActivity ||
                !AppClass.appOpenAllowed ||
                activity is AdActivity
            ) {
                AppClass.appOpenAllowed = true
                return
            }

            showAdIfAvailable()
        } catch (_: Exception) {
        }
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    companion object {
        private const val APP_OPEN_TTL_MS: Long = 4 * 3_600_000L
    }
}
