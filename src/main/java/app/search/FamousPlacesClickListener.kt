/*
 * Routes a click on the famous places screen by kind. Kind 0 hands it to the activity's back
 * handling. Every other kind only logs a search-click analytics event, with an empty bundle,
 * through the activity's context.
 */
package app.search

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity

class FamousPlacesClickListener(
    private val activity: FamousPlacesActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.onBackClick()
            }
            else -> {
                val context = activity.activityContext
                // Analytics failures are ignored
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Famous_pl_search_click", Bundle())
                    val message = "Famous_pl_search_click" + "_Event"
                } catch (e: Exception) {
                }
            }
        }
    }
}
