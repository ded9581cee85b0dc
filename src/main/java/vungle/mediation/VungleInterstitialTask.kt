/*
 * A load step for interstitial ads. On success it creates the u_2 ad for the placement, sets its
 * ad options position and makes the adapter its listener. It also gives the adapter a new
 * AdPresenter and applies a non-empty watermark, then loads with the adapter's own bid response.
 * Errors are logged at debug level and passed to the adapter's listener.
 */
package vungle.mediation

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.u_2
import presenter.AdPresenter
import vungle.helper.VungleAdLoadStep

class VungleInterstitialTask(
    private val adapter: AdViewHolder,
    private val context: Context,
    private val placementId: String,
    private val adOptionsPosition: Int,
    private val watermark: String
) : VungleAdLoadStep {
    override fun onError(error: AdError) {
        Log.d(VungleMediationAdapter.TAG, error.toString())
        adapter.listener.onFailure(error)
    }


    override fun onSuccess() {
        adapter.interstitialAd = u_2(context, placementId)
        adapter.interstitialAd.setAdOptionsPosition(adOptionsPosition)
        adapter.interstitialAd.setAdListener(adapter)
        adapter.adPresenter =
            AdPresenter(context)
        if (!TextUtils.isEmpty(watermark)) {
            adapter.interstitialAd.adConfig.setWatermark(watermark)
        }
        adapter.interstitialAd.load(adapter.bidResponse)
    }
}
