// Stand-in for the Google Mobile Ads SDK's AdLoader (play-services-ads is not served): native requests never fill,
// so every load ends in the AdListener's onAdFailedToLoad and the native-ad listener is never called.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
        NoFill.report {
            isLoading = false
            adListener?.onAdFailedToLoad(it)
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        private var options: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder {
            nativeAdListener = listener
            return this
        }

        /**
         * The options are kept but never reach the built loader, unlike the SDK, which applies
         * them to the native ads it loads.
         */
        fun withNativeAdOptions(options: NativeAdOptions): Builder {
            this.options = options
            return this
        }

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun build(): AdLoader = AdLoader(adUnitId, nativeAdListener, adListener)
    }
}
