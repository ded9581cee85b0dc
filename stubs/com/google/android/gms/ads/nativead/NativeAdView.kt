// Stand-in for the Google Mobile Ads SDK's NativeAdView (play-services-ads is not served): the frame a native ad is
// drawn in, with the asset views the app registers.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var advertiserView: View? = null
    var nativeAd: NativeAd? = null
        private set

    /**
     * Only stores it; the SDK also wires the asset views for clicks.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }

    fun destroy() {
        nativeAd = null
    }
}
