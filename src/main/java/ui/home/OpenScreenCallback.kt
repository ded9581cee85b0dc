/*
 * Dispatches one close listener over three kinds of owner, casting owner and value to the types
 * each kind implies; a mismatched pair throws ClassCastException.
 */
package ui.home

import android.content.Intent
import app.ads.AdCloseListener
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.ui.home.HomeFragment
import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewSubActivity

/**
 * Runs once the interstitial is closed or skipped. kind fixes the owner and value types: 0 opens
 * the home screen's chosen screen, 8 a More tile's screen, 24 the street views of a country.
 */
class OpenScreenCallback(val kind: Int, val owner: Any, val value: Any) : AdCloseListener {
    override fun onAdClosed() {
        when (kind) {
            0 -> {
                val fragment = owner as HomeFragment
                // The target is the runtime class of value, so value must be an instance of the
                // screen to open.
                fragment.startActivity(Intent(fragment.requireContext(), value.javaClass))
            }
            8 -> {
                val fragment = owner as MoreFragment
                fragment.startActivity(Intent(fragment.requireContext(), value.javaClass))
            }
            else -> {
                // Any kind other than 0 and 8 lands here; value must be a PlacesModel, and its
                // name goes out as the country extra.
                val activity = owner as StreetViewActivity
                activity.startActivity(
                    Intent(activity, StreetViewSubActivity::class.java)
                        .putExtra("country", (value as PlacesModel).name)
                )
            }
        }
    }
}
