/*
 * A callable action that asks the fragment's interstitial controller to show an ad, and passes the
 * item's activity to an OpenScreenCallback as the last argument.
 */
package app.more

import app.ads.AdPlacement

import com.soltezo.finder.planner.gss.domain.models.MainItemsModel
import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment

import ui.home.OpenScreenCallback

class ShowInterstitialAction(
    val item: MainItemsModel,
    val fragment: MoreFragment,
    val controller: AdPlacement,
    val forceShow: Boolean
) : () -> Unit {

    override fun invoke() {
        val activity = item.activity
        // Items without an activity do nothing: no ad is requested and no callback is built.
        if (activity == null) return
        val interstitialController = this.fragment.interstitialController

        // forceShow and the item's event name are passed on unchanged.
        interstitialController.showAdWithCounters(
            this.controller,
            this.fragment.hostActivity,
            this.forceShow,
            item.eventName,
            OpenScreenCallback(
                8,
                fragment,
                activity
            )
        )
    }
}
