// Stand-in for the Google Mobile Ads SDK's InterstitialAd (play-services-ads is not served): load never fills, so
// the callback always takes onAdFailedToLoad and no InterstitialAd object is ever handed out.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.NoFill

abstract class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            NoFill.report { loadCallback.onAdFailedToLoad(it) }
        }
    }
}
