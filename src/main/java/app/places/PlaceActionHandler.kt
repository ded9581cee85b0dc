/*
 * Handles a tap on a place for the street view sub-screen. Action 0 logs a map-view analytics
 * event, then opens the place URL with an ACTION_VIEW intent if the network is available, and
 * otherwise shows a connectivity toast. Any other action logs a share event and shares the place
 * URL as text. Exceptions from analytics and from starting the activity are caught and ignored.
 */
package app.places

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import actions.ExternalActions
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewSubActivity

class PlaceActionHandler(
  private val activity: StreetViewSubActivity,
  private val action : Int,
) : (PlacesModel) -> Unit{
  override fun invoke(it: PlacesModel) {
    when(action){
      0 -> {
        try {
          FirebaseAnalytics.getInstance(activity.getActivityContext()).logEvent("Street_view_Map_view-click", Bundle())
        } catch (e: Exception) {
        }
        if (activity.getCommonClass().isNetworkAvailable()){
          // If no app can handle the parsed URL, startActivity throws, and the empty catch
          // swallows it.
          try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.placeUrl)))
          } catch (e: Exception) {
          }
        } else if (!"Please check internet connectivity".isBlank()) {
          Toast.makeText(activity, "Please check internet connectivity", Toast.LENGTH_SHORT).show()
        }
      }
      else -> {
        try {
          FirebaseAnalytics.getInstance(activity.getActivityContext()).logEvent("Street_view_Map_share_click", Bundle())
        } catch (e: Exception) {
        }
        ExternalActions.shareText(activity, it.placeUrl,"")
      }
    }
  }
}
