// Stand-in for the Google Mobile Ads SDK's NativeAd (play-services-ads is not served): the assets a loaded native ad
// carries. No request fills here, so none is ever created by the SDK stand-in.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val advertiser: String?

    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
