/*
 * Forwards to NativeAdBinder.bind with the headline and body text fixed to black (#000000), so
 * callers pick only the call-to-action colours and the background.
 */
package app.ads2

import android.widget.LinearLayout
import app.base.BaseFragment

object NativeAdLauncher {
    fun loadNativeAd(
        fragment: BaseFragment,
        adIdentifier: AdIdentifier,
        enabled: Boolean,
        layout: Int,
        ctaColor: String,
        ctaTextColor: String,
        backgroundColor: String,
        eventPrefix: String,
        container: LinearLayout
    ) = NativeAdBinder.bind(fragment, adIdentifier, enabled, layout, ctaColor, ctaTextColor, backgroundColor, "#000000", eventPrefix, container)
}
