/*
 * A Vungle load step for banners. On error it logs a warning and forwards the AdError to the
 * adapter's listener. On success it stores a new container and banner view on the adapter and
 * sizes the container from the requested AdSize. It then centers the banner inside the container
 * and only after that calls load with the bid response.
 */
package vungle.mediation

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.vungle.ads.D_2
import com.vungle.ads.E_2
import vungle.helper.VungleAdLoadStep

class VungleBannerTask(
    private val adapter: VungleBannerAdapter,
    private val context: Context,
    private val placementId: String,
    private val adSize: AdSize,
    private val vungleAdSize: D_2,
    private val bidResponse: String,
    private val watermark: String
) : VungleAdLoadStep {
    override fun onError(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        adapter.listener.onFailure(error)
    }

    override fun onSuccess() {
        adapter.bannerContainer = RelativeLayout(context)
        var adSizeInPixels = adSize.getHeightInPixels(context)
        // No fixed height from the requested size: use the Vungle ad size instead
        if (adSizeInPixels <= 0) {
            val scale = context.resources.displayMetrics.density
            // For example, a height of 50 at display density 2.75 gives round(137.5), which is 138
            // pixels.
            adSizeInPixels = java.lang.Math.round(vungleAdSize.height.toFloat() * scale)
        }
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            adSize.getWidthInPixels(
                context
            ), adSizeInPixels
        )
        adapter.bannerContainer.layoutParams = layoutParams
        adapter.bannerView = E_2(context, placementId, vungleAdSize)
        adapter.bannerView.setAdListener(adapter)
        if (!TextUtils.isEmpty(watermark)) {
            adapter.bannerView.adConfig.setWatermark(watermark)
        }

        val bannerLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        bannerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        // The banner wraps its content and is centered both ways, so any spare container space is
        // split evenly around it.
        adapter.bannerContainer.addView(adapter.bannerView, bannerLayoutParams)
        adapter.bannerView.load(bidResponse)
    }
}
