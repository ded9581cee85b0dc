/*
 * Decides whether a Google Mobile Ads interstitial should appear for a screen event, then loads or
 * shows it and reports back through an AdCloseListener. Requests enter through showAdWithCounters,
 * which first skips events by a shared or per-place counter, or through requestAdIfAllowed, which
 * does no counting; both hand control straight back to the listener when the user is premium,
 * offline, ads are blocked, consent forbids requests or the loader flag is false. If an ad is
 * already held, a LoadingDialog is shown and the ad follows 1000 ms later on the main looper;
 * otherwise loadInterstitial starts a request with a timeout task posted. interstitialAd,
 * closeListener, loadingDialog, canLoad and the counters are shared mutable state across these
 * paths.
 */
package app.ads

import dialogs.LoadingDialog
import config.AdConfig
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import app.main.ConsentHelper
import app.util2.AdUnitResolver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The three constructor dependencies supply the premium, network and consent checks that gate
 * requests.
 */
open class InterstitialManager(
    val googleMobileAdsConsentManager: ConsentHelper,
    val networkChecker: TypedDelegate,
    val premiumChecker: PurchaseManager
) {

    /**
     * Checked by each entry point: when non-null, loading is skipped and the show path runs
     * instead.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Replaced by requestAdIfAllowed on every call and by showAdWithCounters only when its counter
     * triggers; skipped events call their own listener without storing it here.
     */
    var closeListener: AdCloseListener? = null
    /**
     * Cleared by cancelTimeout, which preloadAd calls first whenever this is set.
     */
    var timeoutActive = false
    var loadingInProgress = false
    var loadingDialog: LoadingDialog? = null
    /**
     * When true, preloadAd returns at once after notifying the listener.
     */
    var loadRequested = false
    /**
     * Used only when AdConfig.mainCounterEnabled is set; counts skipped events across all places.
     */
    var interstitialCount = 0
    val mainHandler = Handler(Looper.getMainLooper())
     /**
      * One-shot gate: loadInterstitial clears it before requesting, so later calls start no new
      * load until it is set back to true.
      */
     var canLoad = true
    /**
     * Skip counts per event place name; a place never seen reads as 0.
     */
    val placeCounts = mutableMapOf<String, Int>()
    /**
     * Passed as showLoader by showLoadedAd.
     */
    var isShowLoading = true

    // The same members under the names the screens use.
    val internetController get() = networkChecker
    val prefs get() = premiumChecker
    val preferences get() = premiumChecker
    val consentManager get() = googleMobileAdsConsentManager
    val handler get() = mainHandler
    /**
     * Property delegation to the reference, so reads and writes go straight to canLoad.
     */
    var loadAllowed by ::canLoad
    var adCallback by ::closeListener
    val timeoutRunnable get() = dismissTimeoutTask

    // Number of requests skipped per ad place before an ad is shown there.
    val screenAdGapLimit = mapOf(
        "map_navigation" to AdConfig.mapNavigatorGap,
        "my_location" to AdConfig.myLocationGap,
        "route_finder" to AdConfig.routeFinderGap,
        "satellite_view" to AdConfig.satelliteViewGap,
        "voice_navigation" to AdConfig.voiceNavigationGap,
        "map_navigator_back_click" to AdConfig.mapNavigatorBackClickGap,
        "my_location_back_click" to AdConfig.myLocationBackClickGap,
        "route_finder_back_click" to AdConfig.routeFinderBackClickGap,
        "voice_navigation_back_click" to AdConfig.voiceNavigationBackClickGap,
        "my_location_history_click" to AdConfig.myLocationHistoryClickGap,
        "history_my_location_back_click" to AdConfig.historyMyLocationBackClickGap,
        "route_finder_history_click" to AdConfig.routeFinderHistoryClickGap,
        "route_finder_history_back_click" to AdConfig.routeFinderHistoryBackClickGap,
        "more_street_view" to AdConfig.moreStreetViewGap,
        "more_nearby_places" to AdConfig.moreNearbyPlacesGap,
        "famous_places" to AdConfig.famousPlacesGap,
        "live_traffic" to AdConfig.liveTrafficGap,
        "area_calc" to AdConfig.norriToGap,
        "parking_rem" to AdConfig.parkingRemGap,
        "more_compass" to AdConfig.moreCompassGap,
        "street_view_back_click" to AdConfig.streetViewBackClickGap,
        "nearby_back_click" to AdConfig.nearbyBackClickGap,
        "famous_places_back_click" to AdConfig.famousPlacesBackClickGap,
        "live_traffic_back_click" to AdConfig.liveTrafficBackClickGap,
        "compass_back_click" to AdConfig.compassBackClickGap,
        "area_calculator_back_click" to AdConfig.areaCalculatorBackClickGap,
        "parking_reminder_back_click" to AdConfig.parkingReminderBackClickGap,
        "settings_language_click" to AdConfig.settingsLanguageClickGap,
        "settings_language_back_click" to AdConfig.settingsLanguageBackClickGap,
        "weather_update" to AdConfig.homeWeatherClickGap,
        "weather_back_click" to AdConfig.weatherBackClickGap,
    )

    /**
     * Posted by loadInterstitial after AdConfig.loadTimeoutSeconds, so a value of 5 gives 5000 ms.
     */
    val loadTimeoutTask = InterstitialTimeoutTask(this, 1)

    /**
     * The task cancelTimeout removes from the handler.
     */
    val dismissTimeoutTask = InterstitialTimeoutTask(this, 2)

    /**
     * Order matters: canLoad is cleared and a fresh dialog shown before the timeout is posted and
     * the request sent, and the load outcome goes to InterstitialLoadHandler. Premium or offline
     * state, or any exception, dismisses the dialog and notifies the listener instead.
     */
    fun loadInterstitial(activity: Activity, adPlacement: AdPlacement) {
        Log.d("cvvads", "inter ad is: $adPlacement")
        try {
            if (!premiumChecker.isPremium() && networkChecker.isNetworkAvailable()) {
                // These early returns leave the dialog and listener untouched, so the caller hears
                // nothing from this call.
                if (interstitialAd != null) return
                if (!canLoad) return
                canLoad = false
                resetLoadingDialog(activity)
                loadingInProgress = true
                mainHandler.postDelayed(loadTimeoutTask, (AdConfig.loadTimeoutSeconds * 1000).toLong())
                val adUnitId = AdUnitResolver.getAdUnitId(activity, adPlacement)
                InterstitialAd.load(
                    activity,
                    adUnitId,
                    AdRequest.Builder().build(),
                    InterstitialLoadHandler(this, activity, 0)
                )
            } else {
                loadingDialog?.dismiss(activity)
                closeListener?.onAdClosed()
            }
        } catch (e: Exception) {
            loadingDialog?.dismiss(activity)
            closeListener?.onAdClosed()
        }
    }

    /**
     * Removes only dismissTimeoutTask; loadTimeoutTask stays posted. Exceptions are ignored.
     */
    fun cancelTimeout() {
        try {
            timeoutActive = false
            mainHandler.removeCallbacks(dismissTimeoutTask)
        } catch (e: Exception) {
        }
    }

    /**
     * The dialog is dismissed first, and the full-screen callback is attached before show so it
     * receives this ad's events.
     */
    fun showInterstitial(showLoader: Boolean, activity: Activity) {
        loadingDialog?.dismiss(activity)
        interstitialAd?.fullScreenContentCallback =
            InterstitialFullScreenCallback(activity, this, showLoader)
        try {
            // The elvis branch runs only when no ad is held or ads are blocked, since show itself
            // returns Unit.
            interstitialAd?.takeIf { !AdConfig.adsBlocked }?.show(activity) ?: closeListener?.onAdClosed()
        } catch (e: Exception) {
            closeListener?.onAdClosed()
        }
    }

    /**
     * Disposes any previous dialog before creating the new one, so only one is tracked.
     */
    fun resetLoadingDialog(activity: Activity) {
        loadingDialog?.dispose()
        loadingDialog = null
        loadingDialog = LoadingDialog(activity).also { it.show(activity) }
    }

    /**
     * Shows only an ad already held and never loads one: the dialog appears, then after 1000 ms
     * showInterstitial runs with the same showLoader.
     */
    fun preloadAd(showLoader: Boolean, activity: Activity) {

        // The timeout is cancelled before the checks, even when the call then bails out.
        if (timeoutActive) cancelTimeout()
        if (loadRequested || premiumChecker.isPremium() || !showLoader || interstitialAd == null || !networkChecker.isNetworkAvailable() || AdConfig.adsBlocked || !googleMobileAdsConsentManager.consentInfo.canRequestAds()) {
            closeListener?.onAdClosed()
            return
        }

        interstitialAd ?: run {
            closeListener?.onAdClosed()
            return@preloadAd
        }
        loadingDialog = LoadingDialog(activity).also { it.show(activity) }
        mainHandler.postDelayed({ showInterstitial(showLoader, activity) }, 1000)
    }



    /**
     * Shows or loads on every allowed call without counting; the listener is stored before the
     * checks, so it is replaced even when the call bails out.
     */
    fun requestAdIfAllowed(
        adPlacement: AdPlacement,
        showTimeoutActivity: Activity,
        adEventName: String,
        showLoader: Boolean,
        adCloseListener: AdCloseListener?
    ) {
        closeListener = adCloseListener

        if (premiumChecker.isPremium() || !showLoader || !networkChecker.isNetworkAvailable() || AdConfig.adsBlocked || !googleMobileAdsConsentManager.consentInfo.canRequestAds()) {
            adCloseListener?.onAdClosed()
            return
        }

        // Records the requesting event before the show or load begins.
        AdConfig.currentAdPlace = adEventName

        if (interstitialAd != null) {
            resetLoadingDialog(showTimeoutActivity)
            mainHandler.postDelayed(
                { showInterstitial(false, showTimeoutActivity) },
                1000
            )
        } else {
            loadInterstitial(showTimeoutActivity, adPlacement)
        }
    }

    /**
     * Skips events until a counter reaches its limit, then resets that counter and shows a held ad
     * or loads one.
     */
    fun showAdWithCounters(
        adIdString: AdPlacement,
        showTimeoutActivity: Activity,
        showLoader: Boolean,
        eventAdPlace: String,
        adCloseListener: AdCloseListener?
    ) {

        if (premiumChecker.isPremium() || !showLoader || !networkChecker.isNetworkAvailable() || AdConfig.adsBlocked || !googleMobileAdsConsentManager.consentInfo.canRequestAds()) {
            adCloseListener?.onAdClosed()
            return
        }
        var ad_id = adIdString
        // One shared counter for all places, or a separate counter per place.
        if (AdConfig.mainCounterEnabled) {
            Log.d("cvvads", "ifMainCounterEnabled")
            // With mainInterstitialAdCount 2, calls one and two raise the count 0 to 1 to 2 and
            // skip, call three sees 2 >= 2, resets and shows, so one call in three shows; with 0
            // every call shows.
            if (interstitialCount >= AdConfig.mainInterstitialAdCount) {
                interstitialCount = 0
                Log.d("cvvads", " myInterstitialAdCount >= AdUtils.mainInterstitialAdCount myInterstitialAdCount 0")
                closeListener = adCloseListener
                AdConfig.currentAdPlace = eventAdPlace
                if (interstitialAd != null) {
                    resetLoadingDialog(showTimeoutActivity)
                    mainHandler.postDelayed(
                        { showInterstitial(false, showTimeoutActivity) },
                        1000
                    )
                } else {
                    Log.d("cvvads", "adIdString ${ad_id} eventAdPlace $eventAdPlace")
                    loadInterstitial(showTimeoutActivity, ad_id)
                }
            } else {
                Log.d("cvvads", " else block myInterstitialAdCount $interstitialCount")
                interstitialCount++
                adCloseListener?.onAdClosed()
            }
        } else {
            // The limit comes from screenAdGapLimit; a place missing from the map has limit 0 and
            // shows every time. With gap 1, the first call skips and sets 1, the second shows and
            // resets to 0.
            var currentCount = placeCounts[eventAdPlace] ?: 0
            Log.d("cvvads", "currentCount ${currentCount} eventAdPlace ${eventAdPlace} screenAdGapLimit ${screenAdGapLimit[eventAdPlace]}")
            if (currentCount >= (screenAdGapLimit[eventAdPlace] ?: 0)) {
                Log.d("cvvads", " currentCount >= screenAdGapLimit if block")
                placeCounts[eventAdPlace] = 0
                closeListener = adCloseListener
                AdConfig.currentAdPlace = eventAdPlace
                // The first triggered ad in per-place mode switches to FIRST_INTER and sets the
                // flag to -1, so this happens once; the flag is spent even when a held ad is shown
                // and the placement goes unused.
                if(AdConfig.firstInterFlag==0) {
                  AdConfig.firstInterFlag=-1
                    ad_id = AdPlacement.FIRST_INTER
                }
                if (interstitialAd != null) {
                    resetLoadingDialog(showTimeoutActivity)
                    mainHandler.postDelayed(
                        { showInterstitial(false, showTimeoutActivity) },
                        1000
                    )
                } else {
                    Log.d("cvvads", "adIdString $ad_id eventAdPlace $eventAdPlace")
                    loadInterstitial(showTimeoutActivity, ad_id)
                }
            } else {
                Log.d("cvvads", " showInterWithSeparateCounters else block")
                currentCount++
                placeCounts[eventAdPlace] = currentCount
                // A skipped event still calls its listener so the caller can continue.
                adCloseListener?.onAdClosed()
            }
        }
    }

    /**
     * The members below are aliases under names the screens use, forwarding their arguments
     * unchanged.
     */
    fun showAd(showLoader: Boolean, activity: Activity) = preloadAd(showLoader, activity)

    fun showLoadingDialog(activity: Activity) = resetLoadingDialog(activity)

    fun showLoadedAd(activity: Activity) = showInterstitial(isShowLoading, activity)

    /**
     * Unlike the two-argument showInterstitial, this overload goes through the counters.
     */
    fun showInterstitial(lookup: AdPlacement, activity: Activity, enableLoadingDialog: Boolean, launchTag: String, callback: AdCloseListener?) =
        showAdWithCounters(lookup, activity, enableLoadingDialog, launchTag, callback)

    fun show(placement: AdPlacement, activity: Activity, enabled: Boolean, eventAdPlace: String, listener: AdCloseListener?) =
        showAdWithCounters(placement, activity, enabled, eventAdPlace, listener)

    fun showInterAdmob(placement: AdPlacement, activity: Activity, enabled: Boolean, eventAdPlace: String, listener: AdCloseListener?) =
        showAdWithCounters(placement, activity, enabled, eventAdPlace, listener)

    fun doAfterAd(placement: AdPlacement, activity: Activity, enabled: Boolean, eventAdPlace: String, listener: AdCloseListener?) =
        showAdWithCounters(placement, activity, enabled, eventAdPlace, listener)

    /**
     * The argument order differs from the counter wrappers: the event name comes before the
     * enabled flag.
     */
    fun showEventInterstitial(placement: AdPlacement, activity: Activity, adEventName: String, enabled: Boolean, listener: AdCloseListener?) =
        requestAdIfAllowed(placement, activity, adEventName, enabled, listener)

    /**
     * Re-exposes AdPlacement values so callers can name them through this class.
     */
    companion object {
        val MAP_NAVIGATOR_INTER = AdPlacement.MAP_NAVIGATOR_INTER
        val VOICE_NAVIGATION_INTER = AdPlacement.VOICE_NAVIGATION_INTER
        val ROUTE_FINDER_INTER = AdPlacement.ROUTE_FINDER_INTER
        val MY_LOCATION_INTER = AdPlacement.MY_LOCATION_INTER
        val LIVE_TRAFFIC_INTER = AdPlacement.LIVE_TRAFFIC_INTER
        val SATELLITE_VIEW_INTER = AdPlacement.SATELLITE_VIEW_INTER
        val STREET_VIEW_INTER = AdPlacement.STREET_VIEW_INTER
        val NEARBY_PLACES_INTER = AdPlacement.NEARBY_PLACES_INTER
        val FAMOUS_PLACES_INTER = AdPlacement.FAMOUS_PLACES_INTER
        val AREA_CALCULATOR_INTER = AdPlacement.AREA_CALCULATOR_INTER
        val PARKING_REMINDER_INTER = AdPlacement.PARKING_REMINDER_INTER
        val COMPASS_INTER = AdPlacement.COMPASS_INTER
        val WEATHER_INTER = AdPlacement.WEATHER_INTER
    }
}
