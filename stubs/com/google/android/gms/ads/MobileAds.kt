// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads is not served): initialisation completes at
// once with no adapter ready.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        val status = InitializationStatus(emptyMap())
        Handler(Looper.getMainLooper()).post { listener?.onInitializationComplete(status) }
    }
}
