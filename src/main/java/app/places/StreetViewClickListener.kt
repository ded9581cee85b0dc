/*
 * Click listener for the street view screen. Action 0 forwards to the activity's nearby handler,
 * and any other action only logs a search-click analytics event, ignoring its exceptions.
 */
package app.places

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity

class StreetViewClickListener(
  private val activity: StreetViewActivity,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(p0: View?) {
    when (action) {
      0 -> {
        activity.onNearbyClick()
      }

      else -> {
        try {
          FirebaseAnalytics.getInstance(activity.getActivityContext()).logEvent("Street_view_search_click", Bundle())
        } catch (e: Exception) {
        }
      }
    }
  }
}
