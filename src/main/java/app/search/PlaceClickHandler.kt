/*
 * Handles a tap on a famous place item as a (PlacesModel) -> Unit callback, with the behaviour
 * chosen by kind. Both kinds first log the same item-click analytics event, then check the network
 * through the activity's internet controller. Kind 0 opens Street View in the Google Maps app at
 * the model's stored coordinates through the activity's viewIntent. Any other kind geocodes the
 * place name with MapHelper.searchPlace and opens Street View at the first result, falling back to
 * the stored coordinates. With no network, each kind shows a toast instead.
 */
package app.search

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.maps.MapHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity

class PlaceClickHandler(
    private val activity: FamousPlacesActivity,
    private val kind: Int
) : Function1<PlacesModel, Unit> {

    override fun invoke(model: PlacesModel) {
        when (kind) {
            0 -> {
                val context = activity.activityContext
                // Analytics failures are ignored
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Famous_pl_items_click", Bundle())
                    val message = "Famous_pl_items_click" + "_Event"
                } catch (ex: Exception) {
                }

                // Without a network nothing is opened, and a toast with fixed text is shown
                // instead.
                if (activity.internetController.isNetworkAvailable()) {
                    try {
                        if (activity.viewIntent != null) {
                            // The URI is built by plain concatenation, so model.latLng must
                            // already be in "lat,lng" form for Street View to read it.
                            activity.viewIntent.data =
                                Uri.parse("google.streetview:cbll=" + model.latLng)
                            // Pinning the package sends the intent only to Google Maps.
                            // resolveActivity returns null when no app handles it, and then
                            // nothing starts.
                            activity.viewIntent.setPackage("com.google.android.apps.maps")
                            if (activity.viewIntent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(activity.viewIntent)
                            }
                        }
                    } catch (ex: Exception) {
                        // Any exception from building or starting the intent is only logged, so
                        // the tap ends quietly.
                        Log.d("cvv", "bindData: " + ex.message)
                    }
                } else {
                    val message = "Please check internet connectivity"
                    if (!message.isBlank()) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                val context = activity.activityContext
                // Analytics failures are ignored
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Famous_pl_items_click", Bundle())
                    val message = "Famous_pl_items_click" + "_Event"
                } catch (ex: Exception) {
                }

                if (activity.internetController.isNetworkAvailable()) {
                    try {
                        // The place's name is what gets geocoded, not its stored coordinates.
                        val itemPos = model.name
                        var location = ""

                        // The callback gets the address list and handles it the same way as
                        // PlaceLocationHandler kind 0. For example, a first address at 48.85, 2.29
                        // yields google.streetview:cbll=48.85,2.29&cbp=0,30,0,0,-15.
                        MapHelper.searchPlace(itemPos, activity.activityContext) { address ->
                            if (!address.isNullOrEmpty()) {
                                address.getOrNull(0)?.let {
                                    val data = "${it.latitude},${it.longitude}"
                                    location = data
                                    MapHelper.openUrl(
                                        activity.activityContext,
                                        "google.streetview:cbll=$data&cbp=0,30,0,0,-15"
                                    )
                                }
                            } else {
                                // With no geocoding result, the stored coordinates are used. Only
                                // when they are blank too does the user see "No location found".
                                if (!model.latLng.isBlank()) {
                                    MapHelper.openUrl(
                                        activity.activityContext,
                                        "google.streetview:cbll=" + model.latLng + "&cbp=0,30,0,0,-15"
                                    )
                                } else {
                                    val message = "No location found"
                                    if (!message.isBlank()) {
                                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        Log.d("cvv", "bindData: " + ex.message)
                    }
                } else {
                    // Unlike kind 0, this branch takes the no-network message from a string
                    // resource.
                    val message = activity.getString(R.string.please_check_internet)
                    if (!message.isBlank()) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
