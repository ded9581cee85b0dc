/*
 * bind hides the container when ads are off or the user is premium. Otherwise it shows a shimmer,
 * registers a load callback with the fragment's native controller and asks that controller to show
 * a cached ad or preload one. The show step runs again when the callback reports a load, and
 * applyColors recolours whatever ad view is in the container.
 */
package app.ads2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseFragment
import com.google.android.gms.ads.nativead.NativeAdView
import com.soltezo.finder.planner.gss.R
import config.AdConfig

/**
 * Shows a fragment's native ad in a container: a shimmer while it loads, the ad in the given style and colours
 * once there is one, nothing when none comes.
 */
object NativeAdBinder {
    /**
     * textColor is passed twice, so the call-to-action text shares the headline and body colour.
     */
    fun bindNativeAd(
        fragment: BaseFragment,
        adIdentifier: AdIdentifier,
        enabled: Boolean,
        layout: Int,
        ctaColor: String,
        backgroundColor: String,
        textColor: String,
        eventPrefix: String,
        container: LinearLayout
    ) = bind(fragment, adIdentifier, enabled, layout, ctaColor, textColor, backgroundColor, textColor, eventPrefix, container)

    fun bind(
        fragment: BaseFragment,
        adIdentifier: AdIdentifier,
        enabled: Boolean,
        layout: Int,
        ctaColor: String,
        ctaTextColor: String,
        backgroundColor: String,
        textColor: String,
        eventPrefix: String,
        container: LinearLayout
    ) {
        // A detached fragment has no activity, so the container is left untouched.
        val activity = fragment.activity ?: return
        if (!enabled || fragment.prefs.isPremium()) {
            container.visibility = View.GONE
            return
        }
        // Stored in shared AdConfig state, so the most recent bind decides the prefix.
        AdConfig.eventPrefix = eventPrefix
        val helper = fragment.nativeAdController
        // Kept in a lambda because it runs twice: once right away and again from onAdLoaded.
        val show = {
            helper.showAdOrPreload(adIdentifier, activity, true, layout, container, false) {
                applyColors(container, ctaColor, ctaTextColor, backgroundColor, textColor)
            }
        }
        NativeAdHelper.showShimmer(container, layout, activity)
        helper.setLoadCallback(object : AdLoadCallback {
            override fun onAdLoaded() = show()

            override fun onAdUnavailable() {
                container.removeAllViews()
                container.visibility = View.GONE
            }
        })
        show()
    }

    private fun applyColors(container: LinearLayout, ctaColor: String, ctaTextColor: String, backgroundColor: String, textColor: String) {
        val adView = container.findViewById<NativeAdView>(R.id.ad_view) ?: return
        // Color.parseColor throws IllegalArgumentException on a malformed string, so each colour
        // must be #RRGGBB, #AARRGGBB or a known colour name.
        adView.setBackgroundColor(Color.parseColor(backgroundColor))
        (adView.callToActionView as? TextView)?.let {
            it.backgroundTintList = ColorStateList.valueOf(Color.parseColor(ctaColor))
            it.setTextColor(Color.parseColor(ctaTextColor))
        }
        (adView.headlineView as? TextView)?.setTextColor(Color.parseColor(textColor))
        (adView.bodyView as? TextView)?.setTextColor(Color.parseColor(textColor))
    }
}
