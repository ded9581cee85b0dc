/*
 * Specializes the shared Vungle mediation loader base for app-open ads, with b_2 as the ad type.
 * It passes the configuration, the load callback and the request helper on to the base class. Its
 * two overrides read the bid response from the app-open configuration and copy that
 * configuration's watermark onto the ad.
 */
package vungle.mediation

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.b_2
import vungle.helper.VungleAdRequestHelper
import vungle.loader.VungleMediationAdLoaderBase

class VungleAppOpenAdLoader(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd?, MediationAppOpenAdCallback?>,
    helper: VungleAdRequestHelper
) : VungleMediationAdLoaderBase<b_2, MediationAppOpenAdConfiguration, MediationAppOpenAd?, MediationAppOpenAdCallback?>(
    configuration,
    callback,
    helper
) {
    override fun readBidResponse(configuration: MediationAppOpenAdConfiguration): String {
        return configuration.bidResponse
    }

    override fun applyWatermark(ad: b_2, configuration: MediationAppOpenAdConfiguration) {
        val watermark = configuration.watermark
        // An empty watermark leaves the ad's watermark as it was.
        if (watermark.isNotEmpty()) {
            ad.setWatermark(watermark)
        }
    }
}
