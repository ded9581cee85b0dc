// Stand-in for the Google Mobile Ads SDK's AdSize (play-services-ads is not served): a banner size in dp.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerSize(context: Context, width: Int): AdSize =
            AdSize(width, if (context.resources.configuration.screenHeightDp > 720) 90 else 50)
    }
}
