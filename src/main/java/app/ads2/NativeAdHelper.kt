/*
 * Loads one AdMob native ad at a time, caches it, and later inflates a layout that fits the screen
 * or a numeric style, fills it and shows it in a caller's LinearLayout. preloadNativeAd first
 * checks the premium state, network and consent. It then starts loadNativeAd only when nothing is
 * cached and the loadInProgress flag allows it. Success stores the ad, and NativeAdListener
 * handles failure. Both reset the flag and report through loadCallback. showAdOrPreload shows the
 * cached ad once, clears it, and can start the next preload. The companion functions are stateless
 * view helpers that take the ad as an argument.
 */
package app.ads2

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.admob_ads_sdk.shimmer_effect.ShimmerFrameLayout

import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import app.main.ConsentHelper
import analytics.AnalyticsLogger
import config.AdConfig
import callbacks.NativeAdCallback

class NativeAdHelper{
    val consentManager: ConsentHelper
    val remoteConfig: TypedDelegate
    val purchaseState: PurchaseManager

    /**
     * Holds at most one loaded ad. The success handler sets it, and showAdOrPreload or a load
     * failure clears it.
     */
    var nativeAd: NativeAd? = null
    /**
     * Despite its name, true means a new load may start. preloadNativeAd sets it to false when it
     * begins a load, and success, failure or an exception sets it back to true.
     */
    var loadInProgress: Boolean = true
    var loadCallback: AdLoadCallback? = null
    /**
     * Only the load success handler sets this to true, and this class never clears it.
     */
    var isLoaded = false

    constructor(googleMobileAdsConsentManager: ConsentHelper, remoteConfig: TypedDelegate, purchaseState: PurchaseManager) {
        this.consentManager = googleMobileAdsConsentManager
        this.remoteConfig = remoteConfig
        this.purchaseState = purchaseState
    }

    // Function to create ad request
    fun loadNativeAd(activity: FragmentActivity, adUnitId: String) {

        // The loaded ad is kept here, while a NativeAdListener handles failures and analytics.
        val adLoader = AdLoader.Builder(activity, adUnitId)
            .forNativeAd { newNativeAd ->
                isLoaded = true
                // A newer load result replaces any ad still cached here without destroying it.
                nativeAd = newNativeAd
                // Re-arms the gate in preloadNativeAd so that another load can start once this ad
                // has been used.
                loadInProgress = true
                loadCallback?.onAdLoaded()
            }
            .withNativeAdOptions(
                    NativeAdOptions.Builder()
                            // Methods in the NativeAdOptions.Builder class can be
                            // used here to specify individual options settings.
                            .setVideoOptions(
                                    VideoOptions.Builder()
                                            .setStartMuted(true)
                                            .build()
                            )
                            .build()

            )
            .withAdListener(NativeAdListener(this, activity))
            .build()

       // Each call sends a fresh, empty AdRequest. The result arrives asynchronously through the
       // forNativeAd block or the listener's onAdFailedToLoad.
       adLoader.loadAd(AdRequest.Builder().build())

    }

    /**
     * The var property loadCallback already generates a JVM setter named setLoadCallback with this
     * signature, so this function needs another JVM name. Kotlin code that assigns loadCallback
     * directly skips the onReplaced notification.
     */
    @JvmName("replaceLoadCallback")
    fun setLoadCallback(callback: AdLoadCallback?) {
        // The outgoing callback hears that it was replaced before the new one is stored.
        loadCallback?.onReplaced()
        loadCallback = callback
    }


    companion object {

        /**
         * Shows a large native layout with the populate flag set to false, and logs a Show event
         * first. It does nothing when no ad is given.
         */
        fun showNativeAd(
            activity: FragmentActivity,
            showSmallNativeShort: Boolean,
            isSmallScreen: Boolean,
            adFrame: LinearLayout,
            mNativeAd: NativeAd?
        ) {
            // A null ad returns before any analytics are logged or views are changed.
            if (mNativeAd !is NativeAd) {
                return
            }
            val source = AdConfig.eventPrefix
            val eventName = "${source}_Show"
            // Sends the event to Firebase as "<prefix>_Show" and to AnalyticsLogger with an extra
            // "_Event" suffix. Failures are swallowed so that the ad still shows.
            try {
                FirebaseAnalytics.getInstance(activity).logEvent(eventName, Bundle())
                AnalyticsLogger.logEvent(activity, "${eventName}_Event")
            } catch (ignored: Exception) {
            }
            // The flags choose among four layouts. For example, showSmallNativeShort = true on a
            // small screen gives ad_large_native_short.
            val inflatedAdView = inflateAdLayout(activity, showSmallNativeShort, isSmallScreen)
            try {
                val parent = inflatedAdView.parent
                if (parent != null) {
                    (parent as ViewGroup).removeAllViews()
                }
            } catch (ignored: Exception) {
            }
            // Every layout used here must contain a NativeAdView with id ad_view. Otherwise this
            // cast or lookup throws, and nothing catches it.
            val adView = inflatedAdView.findViewById<View>(R.id.ad_view) as NativeAdView
            AdConfig.populateNativeAdView(mNativeAd, adView, false)
            adFrame.visibility = View.VISIBLE
            try {
                // Clears the frame so that the new ad replaces any shimmer or earlier ad instead
                // of stacking under it.
                adFrame.removeAllViews()
            } catch (ignored: Exception) {
            }
            adFrame.addView(inflatedAdView)
        }

        /**
         * Unlike showNativeAd, this performs no null check and logs no analytics, and the layout
         * comes from a numeric style.
         */
        fun showNativeAdWithStyle(
            activity: FragmentActivity,
            adFrame: LinearLayout,
            mNativeAd: NativeAd?,
            style: Int
        ) {
            val inflatedAdView: View = inflateAdLayoutForStyle(activity, style)
            try {
                val parent = inflatedAdView.parent
                if (parent != null) {
                    (parent as ViewGroup).removeAllViews()
                }
            } catch (ignored: Exception) {
            }
            // Banner-style layouts
            if (style == 0 || style == 1 || style == 2 || style == 7) {
                // Styles 0 and 7 both inflate ad_banner, through the else branch of
                // inflateAdLayoutForStyle. For example, style 3 gives
                // ad_large_native_without_bg_short populated with false.
                val v = inflatedAdView.findViewById<View>(R.id.ad_view) as NativeAdView
                AdConfig.populateNativeAdView(mNativeAd, v, true)
            } else {
                val v2 = inflatedAdView.findViewById<View>(R.id.ad_view) as NativeAdView
                AdConfig.populateNativeAdView(mNativeAd, v2, false)
            }
            adFrame.visibility = View.VISIBLE
            try {
                adFrame.removeAllViews()
            } catch (ignored: Exception) {
            }
            adFrame.addView(inflatedAdView)
        }

        /**
         * Builds a loading placeholder: an unpopulated copy of the style's layout, wrapped in the
         * shimmer frame, so that the placeholder has the same size as the real ad.
         */
        fun showShimmer(adFrame: LinearLayout, style: Int, activity: FragmentActivity) {
            val adContainer = inflateAdLayoutForStyle(activity, style)
            val adShimmer = LayoutInflater.from(activity)
                .inflate(R.layout.layout_natvie_shimmer, null) as ShimmerFrameLayout
            try {
                val parent = adShimmer.parent
                if (parent != null) {
                    (parent as ViewGroup).removeAllViews()
                }
            } catch (ignored: Exception) {
            }
            adFrame.visibility = View.VISIBLE
            try {
                adFrame.removeAllViews()
            } catch (ignored: Exception) {
            }
            // The empty ad layout becomes the shimmer's child, and the frame is cleared first so
            // that only the placeholder remains.
            adShimmer.addView(adContainer)
            adFrame.addView(adShimmer)
        }

        /**
         * Follows the same steps as showNativeAd, but it uses the banner-sized layouts from
         * inflateAdLayoutAlt and passes true when populating.
         */
        fun showNativeAdVariant(
            activity: FragmentActivity,
            showSmallNativeShort: Boolean,
            isSmallScreen: Boolean,
            adFrame: LinearLayout,
            mNativeAd: NativeAd?
        ) {
            if (mNativeAd !is NativeAd) {
                return
            }
            val source = AdConfig.eventPrefix
            val eventName = "${source}_Show"
            try {
                FirebaseAnalytics.getInstance(activity).logEvent(eventName, Bundle())
                AnalyticsLogger.logEvent(activity, "${eventName}_Event")
            } catch (ignored: Exception) {
            }
            val inflatedAdView = inflateAdLayoutAlt(activity, showSmallNativeShort, isSmallScreen)
            try {
                val parent = inflatedAdView.parent
                if (parent != null) {
                    (parent as ViewGroup).removeAllViews()
                }
            } catch (ignored: Exception) {
            }
            val adView = inflatedAdView.findViewById<View>(R.id.ad_view) as NativeAdView
            AdConfig.populateNativeAdView(mNativeAd, adView, true)
            adFrame.visibility = View.VISIBLE
            try {
                adFrame.removeAllViews()
            } catch (ignored: Exception) {
            }
            adFrame.addView(inflatedAdView)
        }

        /**
         * Treats a screen as small when its height is below 720 dp.
         */
        fun isSmallScreen(activity: FragmentActivity): Boolean {
            val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
            // This converts pixels to dp. For example, 1920 px at density 3.0 gives 640 dp, which
            // counts as small, while 2400 px at 2.625 gives about 914 dp, which does not.
            val screenHeightDp: Float = displayMetrics.heightPixels / displayMetrics.density
            val configuration: Configuration = activity.resources.configuration
            return !(screenHeightDp >= 720.0f)
        }

        /**
         * Chooses the background variant from showSmallNativeShort: true gives ad_large_native
         * layouts, and false gives the without_bg layouts. A small screen picks the _short version
         * of either.
         */
        fun inflateAdLayout(
            activity: FragmentActivity,
            showSmallNativeShort: Boolean,
            isSmallScreen: Boolean
        ): View {
            return if (showSmallNativeShort) {
                if (isSmallScreen) {
                    LayoutInflater.from(activity)
                        .inflate(
                            R.layout.ad_large_native_short,
                            null
                        )
                } else LayoutInflater.from(activity)
                    .inflate(R.layout.ad_large_native, null)
            } else {
                if (isSmallScreen) {
                    LayoutInflater.from(activity).inflate(
                        R.layout.ad_large_native_without_bg_short,
                        null
                    )
                } else LayoutInflater.from(activity).inflate(
                    R.layout.ad_large_native_without_bg,
                    null
                )
            }
        }

        /**
         * Style map: 1 gives ad_banner2, 2 ad_native_banner_without_bg, 3
         * ad_large_native_without_bg_short, 4 ad_large_native_without_bg, 5 ad_large_native and 6
         * ad_large_native_short. Every other value, including 0 and 7, gives ad_banner.
         */
        fun inflateAdLayoutForStyle(activity: FragmentActivity, style: Int): View {
            val v = when (style) {
                1 -> {
                    LayoutInflater.from(activity).inflate(R.layout.ad_banner2, null)
                }

                2 -> {
                    LayoutInflater.from(activity).inflate(R.layout.ad_native_banner_without_bg, null)
                }

                5 -> {
                    LayoutInflater.from(activity).inflate(R.layout.ad_large_native, null)
                }

                4 -> {
                    LayoutInflater.from(activity).inflate(R.layout.ad_large_native_without_bg, null)
                }

                3 -> {
                    LayoutInflater.from(activity).inflate(R.layout.ad_large_native_without_bg_short, null)
                }

                6 -> {
                    LayoutInflater.from(activity).inflate(R.layout.ad_large_native_short, null)
                }

                else -> {
                    LayoutInflater.from(activity).inflate(R.layout.ad_banner, null)
                }
            }
            return v
        }

        /**
         * On a small screen this always gives ad_native_banner_without_bg and ignores
         * showSmallNativeShort. Otherwise showSmallNativeShort picks ad_banner over ad_banner2.
         */
        fun inflateAdLayoutAlt(
            activity: FragmentActivity,
            showSmallNativeShort: Boolean,
            isSmallScreen: Boolean
        ): View {
            return if (isSmallScreen) {
                LayoutInflater.from(activity)
                    .inflate(R.layout.ad_native_banner_without_bg, null)
            } else {
                if (showSmallNativeShort) {
                    LayoutInflater.from(activity)
                        .inflate(R.layout.ad_banner, null)
                } else {
                    LayoutInflater.from(activity)
                        .inflate(R.layout.ad_banner2, null)
                }
            }
        }
    }

    // Function to show the ad or preload
    fun showAdOrPreload(
        adIdNativeReference: AdIdentifier,
        context: FragmentActivity,
        isCancel: Boolean,
        adStyle: Int,
        adFrame: LinearLayout,
        load: Boolean,
        callback: NativeAdCallback
    ) {
        // Reads the cached ad into a local, so that the null check and the show step use the same
        // instance.
        val ad = nativeAd
        // Any failed condition leads to a preload. When isCancel is false, that preload stops at
        // once and reports onAdUnavailable.
        if (!isCancel || purchaseState.isPremium() || ad == null) {
            preloadNativeAd(context, isCancel, adIdNativeReference)
        } else {
            try {
                showNativeAdWithStyle(context, adFrame, ad, adStyle)
                callback.invoke(ad)
                // Clears the cache only after the show succeeds, so that an ad is never shown
                // twice. If the show throws, the ad stays cached.
                nativeAd = null
                // When load is true, the next ad starts loading right away for the following show.
                if (load) {
                    preloadNativeAd(context, isCancel, adIdNativeReference)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    // Function to preload native ad based on consent and connectivity
    fun preloadNativeAd(activity: FragmentActivity, loadAd: Boolean, idTypeName: AdIdentifier) {
        try {
            // Don't pre-load ads if consent has not been granted
            if (!loadAd || purchaseState.isPremium() || !remoteConfig.isNetworkAvailable() || !consentManager.consentInfo.canRequestAds()) {
                // Tells the current callback that no ad will come, so the caller can hide its
                // frame or shimmer.
                loadCallback?.onAdUnavailable()
                return
            }

            // Only preload ad if there is no ad and a preload is not already in progress
            if (nativeAd == null) {
                // When an ad is already cached, nothing happens and no callback fires. When a load
                // is already running, this returns without a callback too.
                if (!loadInProgress) {
                    return
                }
                // Closes the gate before the request so that repeated calls cannot start parallel
                // loads.
                loadInProgress = false
                val adId = AnalyticsLogger.getAdUnitId(activity, idTypeName)
                loadNativeAd(activity, adId)
            }
        } catch (ignored: Exception) {
            // Reopens the gate after an unexpected error so that a later preload can try again.
            loadInProgress = true
            loadCallback?.onAdUnavailable()
        }
    }

}
