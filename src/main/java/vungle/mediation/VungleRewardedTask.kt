/*
 * A load step for rewarded ads. On success it creates the rewarded ad on the adapter from the
 * placement and the supplied ad config, and makes the adapter its listener. It sets the user id
 * only when that id is non-empty, then loads with this task's bid response. Errors are logged as
 * warnings and sent to the adapter's listener.
 */
package vungle.mediation

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.b_2
import com.vungle.ads.z
import vungle.helper.VungleAdLoadStep

class VungleRewardedTask(
    private val adapter: PlaceViewHolder,
    private val context: Context,
    private val placementId: String,
    private val adConfig: b_2,
    private val userId: String,
    private val bidResponse: String
) : VungleAdLoadStep {
    override fun onError(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        adapter.listener.onFailure(error)
    }

    override fun onSuccess() {
        adapter.rewardedAd = z(
            context, placementId, adConfig
        )
        adapter.rewardedAd.setAdListener(adapter)
        if (!TextUtils.isEmpty(userId)) {
            adapter.rewardedAd.setUserId(userId)
        }
        adapter.rewardedAd.load(bidResponse)
    }
}
