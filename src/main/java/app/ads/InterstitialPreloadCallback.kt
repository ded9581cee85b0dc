/*
 * Caches a background-loaded interstitial on the manager without touching dialogs or listeners,
 * and reopens the canLoad gate on either outcome.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import config.AdConfig

class InterstitialPreloadCallback(
    private val manager: InterstitialManager
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        super.onAdFailedToLoad(loadError)

        manager.canLoad = true
        manager.interstitialAd = null

        // A failed load also resets the interstitial-showing flag, so
        // AppOpenManager.showAdIfAvailable is not held back by a stale true value.
        AdConfig.isInterstitialShowing = false
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)

        manager.canLoad = true
        manager.interstitialAd = interstitialAd
    }
}
