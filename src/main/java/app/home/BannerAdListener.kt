/*
 * Ad listener for the main screen's banner. On load it hands the AdView to the activity and makes
 * it the container's only child; on failure it hides and empties the container.
 */
package app.home

import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.soltezo.finder.planner.gss.MainActivity

/**
 * The main screen's banner: a loaded banner takes the shimmer's place in the container; a failed
 * one leaves the slot hidden and empty.
 */
class BannerAdListener(
    private val activity: MainActivity,
    private val adView: AdView,
    private val container: LinearLayout
) : AdListener() {

    override fun onAdLoaded() {
        // Storing the AdView in activity.bannerView keeps a reference to the shown banner on the
        // activity.
        activity.bannerView = adView
        container.removeAllViews()
        container.addView(adView)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Set to GONE before clearing, so a shimmer or stale banner disappears and the empty slot
        // takes no layout space.
        container.visibility = View.GONE
        container.removeAllViews()
    }
}
