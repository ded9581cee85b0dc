/*
 * An implementer must override onClose or onAdClosed, since the two defaults call each other
 * without end. The companion's initialize sets AdConfig.initialized before starting MobileAds,
 * with an AdsInitListener when none is given.
 */
package app.ads

import android.content.Context
import app.base.AdsInitListener
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import config.AdConfig

/**
 * An AdCloseListener that may be written with onClose or with onAdClosed; each calls the other unless overridden.
 */
interface AdEventListener : AdCloseListener {
    override fun onAdClosed() = onClose()

    companion object {
        fun initialize(listener: OnInitializationCompleteListener?, context: Context) {
            AdConfig.initialized = true
            MobileAds.initialize(context, listener ?: AdsInitListener())
        }
    }
}
