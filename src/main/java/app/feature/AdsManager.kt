/*
 * Extends the interstitial manager with plain and collapsible banners and native ads for the
 * feature screens, all gated by adsAllowed. Each banner is a new AdView that replaces the
 * container's contents only after it loads, so the container keeps its placeholder until then.
 * showInterAdmobWithFailed wraps requestAdIfAllowed in a listener that turns the loading and
 * closing callbacks into either onAdShown or onAdNotShow. loadNativeBannerAd hides the shimmer on
 * every outcome and reveals the native container only when an ad arrives.
 */
package app.feature

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.AdCloseListener
import app.ads.AdPlacement
import app.ads.InterstitialManager
import app.ads2.NativeAdHelper
import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import app.main.ConsentHelper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.soltezo.finder.planner.gss.R
import config.AdConfig

/**
 * The interstitials of InterstitialManager, plus the banners and the loader ads the feature screens show.
 * Every request is skipped for premium users, offline, or without consent, and reports that it showed nothing.
 */
class AdsManager(
    consentHelper: ConsentHelper,
    networkChecker: TypedDelegate,
    premiumChecker: PurchaseManager
) : InterstitialManager(consentHelper, networkChecker, premiumChecker) {

    /**
     * All three must hold: the user is not premium, the network is available, and the consent info
     * allows ad requests. The checkers and the consent manager are inherited from the superclass.
     */
    private fun adsAllowed() = !premiumChecker.isPremium() && networkChecker.isNetworkAvailable() &&
        googleMobileAdsConsentManager.consentInfo.canRequestAds()

    /**
     * Replaces the stored close listener; passing null clears it.
     */
    fun reset(listener: AdCloseListener?) {
        closeListener = listener
    }

    fun showBanner(activity: Activity, container: ViewGroup, onFailed: () -> Unit, onSuccess: () -> Unit = {}) =
        loadBanner(activity, container, null, onFailed, onSuccess)

    fun showInlineCollapsibleBanner(activity: Activity, container: ViewGroup, onFailed: () -> Unit, onSuccess: () -> Unit = {}) =
        loadBanner(activity, container, "bottom", onFailed, onSuccess)

    /**
     * collapsible is the AdMob collapsible value, null for a plain banner. onFailed runs both when
     * ads are not allowed and when loading fails, so a caller needs only one path to hide the
     * slot.
     */
    private fun loadBanner(activity: Activity, container: ViewGroup, collapsible: String?, onFailed: () -> Unit, onSuccess: () -> Unit) {
        if (!adsAllowed()) {
            onFailed()
            return
        }
        val adView = AdView(activity)
        adView.adUnitId = activity.getString(R.string.google_ads_adaptive_banner_id)
        adView.setAdSize(AdSize.BANNER)
        val request = AdRequest.Builder()
        // AdMob extra asking for a collapsible banner anchored at the bottom.
        if (collapsible != null) request.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", collapsible) })
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Clearing first makes the loaded banner replace whatever placeholder the
                // container held instead of sitting beside it.
                container.removeAllViews()
                container.addView(adView)
                onSuccess()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) = onFailed()
        }
        adView.loadAd(request.build())
    }

    /**
     * An interstitial before a screen's content: onAdShown once one is on screen, onAdNotShow when none showed.
     */
    fun showInterAdmobWithFailed(activity: Activity, placement: AdPlacement, enabled: Boolean, onAdShown: () -> Unit, onAdNotShow: () -> Unit) {
        // Records whether onAdShown fired, so onAdClosed can tell a closed ad from a request that
        // put nothing on screen.
        var shown = false
        requestAdIfAllowed(placement, activity, placement.name.lowercase(), enabled, object : AdCloseListener {
            override fun onLoadingFinished() {
                // AdConfig.isInterstitialShowing is the shared flag read when loading ends. If it
                // is false, shown stays false and the later onAdClosed reports the miss through
                // onAdNotShow.
                if (AdConfig.isInterstitialShowing) {
                    shown = true
                    onAdShown()
                }
            }

            override fun onAdClosed() {
                if (!shown) onAdNotShow()
            }
        })
    }

    fun loadNativeBannerAd(activity: FragmentActivity, shimmerContainer: ViewGroup, nativeContainer: ViewGroup, eventPrefix: String) {
        if (!adsAllowed()) {
            shimmerContainer.visibility = View.GONE
            return
        }
        // eventPrefix is one shared field on AdConfig, so the prefix of the most recent caller is
        // the one in effect while this ad loads.
        AdConfig.eventPrefix = eventPrefix
        AdLoader.Builder(activity, activity.getString(R.string.native_id))
            .forNativeAd { ad ->
                val view = NativeAdHelper.inflateAdLayoutForStyle(activity, 1)
                // Fills the NativeAdView found by R.id.ad_view inside the style-1 layout before
                // that layout becomes the container's only child.
                AdConfig.populateNativeAdView(ad, view.findViewById<NativeAdView>(R.id.ad_view), true)
                shimmerContainer.visibility = View.GONE
                nativeContainer.removeAllViews()
                nativeContainer.addView(view)
                nativeContainer.visibility = View.VISIBLE
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // On failure only the shimmer is hidden; the native container's visibility is
                    // left as it was.
                    shimmerContainer.visibility = View.GONE
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
