/*
 * Receives the result of AppOpenAd.load and reopens the manager's load gate either way. Success
 * stores the ad and stamps loadTime, which starts its four-hour freshness window. Failure leaves
 * no ad.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(
    private val manager: AppOpenManager
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)

        manager.canLoad = true
        manager.appOpenAd = null
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)

        manager.canLoad = true
        manager.appOpenAd = appOpenAd
        manager.loadTime = Date().time
    }
}
