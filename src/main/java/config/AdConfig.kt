/*
 * Holds the process-wide ad flags, counters, gaps and native-ad styling as mutable static fields
 * that any screen can read or reassign, plus one helper that fills a native ad view. Nothing here
 * reads or writes storage, so every value starts from its initializer on each process start and
 * changes only through direct assignment. The fields are grouped by use: runtime state, global
 * switches, the start flow, app-open and banners, interstitials on opening a feature or on back,
 * per-place gaps, and native-ad settings.
 */
package config

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.soltezo.finder.planner.gss.R

/**
 * The ad switches every screen reads. No remote fetch exists, so these are the values of a normal run: ads on for
 * users who are not premium (the premium checks sit in the callers), the language screen on first launch.
 */
object AdConfig {
    // State kept while ads run
    @JvmField var initialized = false
    @JvmField var sdkInitialized = false
    @JvmField var adsReady = false
    @JvmField var consentChecked = false
    @JvmField var consentObtained = false
    @JvmField var isAppOpenShowing = false
    @JvmField var isInterstitialShowing = false
    @JvmField var isSplashAdShowing = false
    @JvmField var currentAdPlace = ""
    @JvmField var counter = 0
    @JvmField var firstInterFlag = 0

    // Global switches
    @JvmField var adsBlocked = false
    @JvmField var adsDisabled = false
    @JvmField var adTag = "inter"
    @JvmField var eventPrefix = "native"
    @JvmField var loadTimeoutSeconds = 5
    @JvmField var showInterLoading = true
    @JvmField var mainCounterEnabled = false
    @JvmField var mainInterstitialAdCount = 2
    @JvmField var mainLevel = 0
    @JvmField var mainLevelReset = false

    // Start flow
    @JvmField var splashInterstitialEnabled = true
    /**
     * With these values the language and onboarding flags are on for the first launch and off for
     * the after-splash variants.
     */
    @JvmField var languageFirstLaunch = true
    @JvmField var onboardingFirstLaunch = true
    @JvmField var languageAfterSplash = false
    @JvmField var onboardingAfterSplash = false
    @JvmField var onboardingOnFirstLaunch = true
    @JvmField var onboardingOnLaunch = false
    @JvmField var skipLanguageInter = false
    @JvmField var languageInterEnabled = true
    @JvmField var languageInterstitialEnabled = true
    @JvmField var languageAdEnabled = true
    @JvmField var onboardingNativeEnabled = true

    // App-open and banners
    @JvmField var appOpenEnabled = true
    @JvmField var openAppAdEnabled = true
    @JvmField var mainBannerEnabled = true
    @JvmField var mapNavigatorBannerEnabled = true
    @JvmField var nearbyBannerEnabled = true
    /**
     * The upper-case names are ordinary mutable fields like the rest, not constants, and can be
     * reassigned at run time.
     */
    @JvmField var STREET_VIEW_BANNER = true
    @JvmField var STREET_VIEW_LIST_BANNER = true

    // Interstitials when a feature opens
    @JvmField var mapNavigatorInterEnabled = true
    @JvmField var voiceNavigationInterEnabled = true
    @JvmField var routeFinderInterEnabled = true
    @JvmField var myLocationInterEnabled = true
    @JvmField var liveTrafficInterEnabled = true
    @JvmField var satelliteViewInterEnabled = true
    @JvmField var streetViewInterEnabled = true
    @JvmField var nearbyPlacesInterEnabled = true
    @JvmField var famousPlacesInterEnabled = true
    @JvmField var areaCalculatorInterEnabled = true
    @JvmField var parkingReminderInterEnabled = true
    @JvmField var compassInterEnabled = true
    @JvmField var weatherInterEnabled = true
    @JvmField var settingsInterEnabled = true
    @JvmField var streetViewInterstitial = true
    @JvmField var routeFinderHistoryInter = true
    @JvmField var historyInterLoadingDialog = true
    @JvmField var mapNavigatorModesInter = true
    @JvmField var routeFinderModesInter = true
    @JvmField var VOICE_NAVIGATION_LOADER = true
    @JvmField var WEATHER_LOADER = true

    // Interstitials on back
    @JvmField var mapNavigatorBackInter = true
    @JvmField var myLocationInter = true
    @JvmField var historyInterBack = true
    @JvmField var historyBackInter = true
    @JvmField var routeFinderBackInter = true
    @JvmField var satelliteViewBackInter = true
    @JvmField var famousPlacesBackInterEnabled = true
    @JvmField var backInterstitialEnabled = true
    @JvmField var areaCalculatorBackInter = true
    @JvmField var settingsInterAd = true
    @JvmField var languageInterConfig = true
    @JvmField var settingsLanguageInter = true
    @JvmField var settingsLanguageInterEnabled = true
    @JvmField var STREET_VIEW_INTER = true
    @JvmField var VOICE_NAVIGATION_INTER = true
    @JvmField var WEATHER_INTER = true

    // Requests skipped per ad place before an ad is tried there
    @JvmField var mapNavigatorGap = 1
    @JvmField var myLocationGap = 1
    @JvmField var routeFinderGap = 1
    @JvmField var satelliteViewGap = 1
    @JvmField var voiceNavigationGap = 1
    @JvmField var mapNavigatorBackClickGap = 1
    @JvmField var myLocationBackClickGap = 1
    @JvmField var routeFinderBackClickGap = 1
    @JvmField var voiceNavigationBackClickGap = 1
    @JvmField var myLocationHistoryClickGap = 1
    @JvmField var historyMyLocationBackClickGap = 1
    @JvmField var routeFinderHistoryClickGap = 1
    @JvmField var routeFinderHistoryBackClickGap = 1
    @JvmField var moreStreetViewGap = 1
    @JvmField var moreNearbyPlacesGap = 1
    @JvmField var famousPlacesGap = 1
    @JvmField var liveTrafficGap = 1
    @JvmField var norriToGap = 1
    @JvmField var parkingRemGap = 1
    @JvmField var moreCompassGap = 1
    @JvmField var streetViewBackClickGap = 1
    @JvmField var nearbyBackClickGap = 1
    @JvmField var famousPlacesBackClickGap = 1
    @JvmField var liveTrafficBackClickGap = 1
    @JvmField var compassBackClickGap = 1
    @JvmField var areaCalculatorBackClickGap = 1
    @JvmField var parkingReminderBackClickGap = 1
    @JvmField var settingsLanguageClickGap = 1
    @JvmField var settingsLanguageBackClickGap = 1
    @JvmField var homeWeatherClickGap = 1
    @JvmField var weatherBackClickGap = 1

    // Native ads; a layout is a NativeAdHelper style (0..7), colours are "#RRGGBB"
    @JvmField var homeNativeEnabled = true
    /**
     * Home and settings start at style 5 and the other places at 0, all inside the 0..7 range.
     */
    @JvmField var homeNativeStyle = 5
    @JvmField var homeNativeAdEnabled = true
    @JvmField var homeNativeAdTappable = true
    @JvmField var seeAllEnabled = true
    @JvmField var showSatelliteView = false
    @JvmField var moreNativeEnabled = true
    @JvmField var moreNativeSectionEnabled = true
    @JvmField var moreNativeTopEnabled = false
    @JvmField var moreNativeCenterEnabled = false
    @JvmField var moreNativeLayout = 0
    /**
     * Colours are kept as strings. Color.parseColor, as OnboardingActivity uses it, accepts a
     * value such as "#1A73E8" and throws IllegalArgumentException on text that is not a colour.
     */
    @JvmField var moreNativeCtaColor = "#1A73E8"
    @JvmField var moreNativeBackgroundColor = "#FFFFFF"
    @JvmField var moreNativeTextColor = "#000000"
    @JvmField var settingsNativeAd = true
    @JvmField var settingsNativeLayout = 5
    @JvmField var settingsNativeCtaColor = "#1A73E8"
    @JvmField var settingsNativeCtaTextColor = "#FFFFFF"
    @JvmField var settingsNativeBackgroundColor = "#FFFFFF"
    @JvmField var myLocationNative = true
    @JvmField var myLocationNativeEnabled = true
    @JvmField var myLocationNativeStyle = 0
    @JvmField var liveTrafficNativeEnabled = true
    @JvmField var famousPlacesNativeEnabled = true
    @JvmField var routeFinderNative = true
    @JvmField var AD_ENABLED = true
    @JvmField var AD_SLOT = 0

    /**
     * Registers the layout's asset views, puts the ad's texts into them, then hands the ad to the view. hideBody
     * leaves the body out (the banner styles have no room for it).
     */
    @JvmStatic
    fun populateNativeAdView(nativeAd: NativeAd?, adView: NativeAdView?, hideBody: Boolean) {
        // A null ad or a null view makes the call a no-op, and the view is left untouched.
        if (nativeAd == null || adView == null) return
        // The asset views are found by fixed ids, so any layout passed in has to use these four.
        // An id the layout lacks leaves that view null, and the safe casts below then skip it.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
        (adView.bodyView as? TextView)?.let { body ->
            body.text = nativeAd.body
            // Hidden when hideBody is set or the ad has no body. For example, hideBody false with
            // a body gives VISIBLE, and false without one gives GONE, so a reused view is shown
            // again for an ad that has a body.
            body.visibility = if (hideBody || nativeAd.body == null) android.view.View.GONE else android.view.View.VISIBLE
        }
        // Called after the asset views are registered and filled, so the view already has them
        // when it takes the ad.
        adView.setNativeAd(nativeAd)
    }
}
