/*
 * Click listener for NearbyPlacesActivity. kind 0 delegates to the activity's handleClick. Any
 * other kind logs the "Nearby_pl_search_click" analytics event, using shareHelper as the
 * FirebaseAnalytics context.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity

class NearbyPlacesClickListener(val owner: NearbyPlacesActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.handleClick()
            }

            else -> {
                val i = owner.shareHelper
                // Any analytics exception is swallowed, so logging can never break the click.
                try {
                    FirebaseAnalytics.getInstance(i).logEvent("Nearby_pl_search_click", Bundle())
                } catch (e: Exception) {
                }
            }
        }
    }
}
