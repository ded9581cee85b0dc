/*
 * A suspend function over a coroutine scope that starts Mobile Ads with the activity. Unlike
 * AdEventListener.initialize, it leaves AdConfig.initialized untouched.
 */
package app.base

import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope

class AdsStartupTask(private val context: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This call only starts initialization; the ready flags are set later by AdsInitListener.
        MobileAds.initialize(context, AdsInitListener())
    }
}
