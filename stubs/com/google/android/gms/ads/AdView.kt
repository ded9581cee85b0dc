// Stand-in for the Google Mobile Ads SDK's banner AdView (play-services-ads is not served): a banner that never
// fills, so every load ends in adListener.onAdFailedToLoad.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var adSize: AdSize? = null
        private set

    /**
     * A second call is allowed here, unlike the SDK, which throws.
     */
    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        NoFill.report { adListener?.onAdFailedToLoad(it) }
    }

    fun destroy() {
        adListener = null
        removeAllViews()
    }
}
