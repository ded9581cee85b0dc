/*
 * Tracks one interstitial's full-screen lifecycle and copies it into shared state.
 * AdConfig.isInterstitialShowing, and AdConfig.isSplashAdShowing when isSplashAd is set, follow
 * whether the ad is on screen. The manager's dialog is closed and its closeListener is told when
 * loading ends or the ad closes. Show and close events are logged; a failed show is not.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.AnalyticsLogger
import config.AdConfig

class InterstitialFullScreenCallback(
    private val activity: Activity?,
    private val manager: InterstitialManager,
    private val isSplashAd: Boolean
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        val eventName = buildEventName("Close")
        logToFirebase(activity, eventName)

        AdConfig.isInterstitialShowing = false

        manager.interstitialAd = null
        manager.loadingDialog?.dismiss(activity)
        manager.closeListener?.onAdClosed()

        if (isSplashAd) {
            AdConfig.isSplashAdShowing = false
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)

        manager.interstitialAd = null
        AdConfig.isInterstitialShowing = false
        manager.loadingDialog?.dismiss(activity)
        manager.closeListener?.onAdClosed()

        if (isSplashAd) {
            AdConfig.isSplashAdShowing = false
        }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()

        val eventName = buildEventName("Show")
        logToFirebase(activity, eventName)

        AdConfig.isInterstitialShowing = true

        manager.loadingDialog?.dismiss(activity)
        manager.closeListener?.onLoadingFinished()
        // The ad reference is dropped as soon as the ad appears, so a later show request finds no
        // ad until another one loads.
        manager.interstitialAd = null

        if (isSplashAd) {
            AdConfig.isSplashAdShowing = true
        }
    }

    private fun buildEventName(suffix: String): String {
        // With an adTag of "Home", "Show" yields "Home_Show"; Firebase receives that name as is
        // and AnalyticsLogger receives "Home_Show_Event".
        return AdConfig.adTag + "_" + suffix
    }

    private fun logToFirebase(activity: Activity?, eventName: String) {
        // Without an activity the loggers have no context, so nothing is logged.
        if (activity == null) return
        try {
            FirebaseAnalytics.getInstance(activity).logEvent(eventName, Bundle())
            AnalyticsLogger.logEvent(activity, "${eventName}_Event")
        } catch (_: Exception) {
        }
    }
}
