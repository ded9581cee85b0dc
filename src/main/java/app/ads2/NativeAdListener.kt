/*
 * Receives AdMob events for loads that NativeAdHelper starts. Click, close and impression events
 * are logged to Firebase and AnalyticsLogger under AdConfig's prefix. A load failure resets the
 * helper's cache and load gate and tells the helper's loadCallback. Only kind 0 triggers these
 * actions, and the only constructor sets that kind.
 */
package app.ads2

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

import config.AdConfig
import analytics.AnalyticsLogger

/**
 * Kind 0 holds a NativeAdHelper and its activity and logs analytics.
 */
class NativeAdListener : AdListener {

    /**
     * Holds the FragmentActivity that the analytics calls use.
     */
    val delegate: Any
    /**
     * Holds the NativeAdHelper whose state a load failure resets.
     */
    val host: Any
    val kind: Int

    constructor(helper: NativeAdHelper, activity: FragmentActivity) {
        this.kind = 0
        this.host = helper
        this.delegate = activity
    }

    private fun noOp() {
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                val source = AdConfig.eventPrefix
                val eventName = "${source}_Click"
                // This cast smart-casts delegate for the calls below, and it throws outside the
                // try if the value is not a FragmentActivity.
                delegate as FragmentActivity
                try {
                    FirebaseAnalytics.getInstance(delegate).logEvent(eventName, Bundle())
                    AnalyticsLogger.logEvent(delegate, "${eventName}_Event")
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                super.onAdClosed()
                val source = AdConfig.eventPrefix
                val eventName = "${source}_Close"
                delegate as FragmentActivity
                try {
                    FirebaseAnalytics.getInstance(delegate).logEvent(eventName, Bundle())
                    AnalyticsLogger.logEvent(delegate, "${eventName}_Event")
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                val helper = host as NativeAdHelper
                // Reopening the gate and clearing the ad lets the next preloadNativeAd call start
                // a fresh load.
                helper.loadInProgress = true
                helper.nativeAd = null
                val code = loadAdError.getCode()
                "large native load failed ==> code $code"
                // Lets the caller react to the failure, for example by removing its placeholder.
                helper.loadCallback?.onAdUnavailable()
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                val source = AdConfig.eventPrefix
                val eventName = "${source}_Impr"
                delegate as FragmentActivity
                try {
                    FirebaseAnalytics.getInstance(delegate).logEvent(eventName, Bundle())
                    AnalyticsLogger.logEvent(delegate, "${eventName}_Event")
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Success is handled in NativeAdHelper's forNativeAd block, so this only calls the base class.
     */
    override fun onAdLoaded() {
        when (kind) {
            else -> super.onAdLoaded()
        }
    }

    override fun onAdOpened() {
        when (kind) {
            else -> super.onAdOpened()
        }
    }

}
