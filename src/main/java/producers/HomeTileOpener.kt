/*
 * Runs when a home tile is chosen. The tile's own ad id, flag and event name go to
 * showAdWithCounters, and the tile's screen opens from the close listener.
 */
package producers

import android.content.Intent
import app.ads.AdCloseListener
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.domain.models.MainItemsModel

/**
 * Opens a home tile (kind 2): the tile's interstitial when its flag allows, then the tile's
 * screen. A tile without a screen does nothing.
 */
class HomeTileOpener(val kind: Int, val item: MainItemsModel, val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The screen is checked before the ad, so a tile without one shows no ad; the intent uses
        // the runtime class of the object the tile holds.
        val screen = item.activity ?: return
        activity.interstitialController.showAdWithCounters(item.adId, activity, item.isAdEnabled, item.eventName, AdCloseListener {
            activity.startActivity(Intent(activity.activityContext, screen.javaClass))
        })
    }
}
