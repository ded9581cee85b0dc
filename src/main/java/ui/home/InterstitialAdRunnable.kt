package ui.home

import app.ads.AdPlacement
import app.base.BaseActivity
import com.soltezo.finder.planner.gss.ui.home.HomeFragment

class InterstitialAdRunnable(
    private val fragment: HomeFragment,
    private val request: AdPlacement,
    private val isPremium: Boolean,
    private val adUnitId: String,
    private val listener: BaseActivity
) : () -> Unit {
    override fun invoke() {
        // Nothing is shown until invoke is called. OpenScreenCallback with id 0 wraps the
        // listener and goes to showAdWithCounters with the placement, premium flag and unit id.
        fragment.interstitialController.showAdWithCounters(
            request,
            fragment.hostActivity,
            isPremium,
            adUnitId,
            OpenScreenCallback(0, fragment, listener)
        )
    }
}
