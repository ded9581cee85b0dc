/*
 * Handles an interstitial load in one of two modes. In PRELOAD_MODE the ad is cached, and if a
 * caller is already waiting (loadingInProgress), the dialog and timeout task are cancelled and the
 * ad is shown, or on failure the caller is released with onAdClosed. In any other mode the
 * listener is told that loading has finished. While the manager's timeout is active, a failure
 * releases the caller and a success is passed on to preloadAd.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import config.AdConfig

class InterstitialLoadHandler(
    private val manager: InterstitialManager,
    private val activity: Activity,
    private val mode: Int
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        when (mode) {
            PRELOAD_MODE -> {
                super.onAdFailedToLoad(loadError)

                manager.canLoad = true
                manager.interstitialAd = null
                handleLoadingFailure()
            }

            else -> {
                super.onAdFailedToLoad(loadError)

                // Unlike the preload path, a failure here leaves any cached interstitialAd in
                // place.
                manager.canLoad = true
                manager.closeListener?.onLoadingFinished()

                if (manager.timeoutActive) {
                    manager.cancelTimeout()
                    manager.closeListener?.onAdClosed()
                }
            }
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (mode) {
            PRELOAD_MODE -> {
                super.onAdLoaded(interstitialAd)

                manager.canLoad = true
                manager.interstitialAd = interstitialAd

                if (manager.loadingInProgress) {
                    manager.loadingDialog?.dismiss(activity)

                    try {
                        // Both the waiting flag and the scheduled timeout task are cleared, so the
                        // wait ends here; any exception is ignored.
                        manager.loadingInProgress = false
                        manager.mainHandler.removeCallbacks(manager.loadTimeoutTask)
                    } catch (_: Exception) {
                    }

                    manager.showInterstitial(false, activity)
                }

                // Only this mode logs a Loaded event.
                logEvent("${AdConfig.adTag}_Loaded")
            }

            else -> {
                super.onAdLoaded(interstitialAd)

                manager.interstitialAd = interstitialAd
                manager.canLoad = true
                manager.closeListener?.onLoadingFinished()

                // If the timeout has already ended, the ad simply stays cached for a later show.
                if (manager.timeoutActive) {
                    manager.preloadAd(true, activity)
                }
            }
        }
    }

    private fun handleLoadingFailure() {
        // A failed preload with no caller waiting changes nothing beyond the cleared ad.
        if (!manager.loadingInProgress) return

        manager.loadingDialog?.dismiss(activity)

        try {
            manager.loadingInProgress = false
            manager.mainHandler.removeCallbacks(manager.loadTimeoutTask)
        } catch (_: Exception) {
        }

        manager.closeListener?.onAdClosed()
    }

    private fun logEvent(name: String) {
        try {
            FirebaseAnalytics.getInstance(activity).logEvent(name, Bundle())
        } catch (_: Exception) {
        }
    }

    companion object {
        const val PRELOAD_MODE = 0
    }
}
