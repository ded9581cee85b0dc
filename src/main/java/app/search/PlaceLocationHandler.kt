/*
 * Handles a geocoding result as a generic (Any?) -> Any? callback, so its inputs arrive untyped
 * and are cast inside. For kind 0, owner must be a FamousPlacesActivity, data a PlacesModel and
 * result a Ref.ObjectRef<String>. Street View opens at the first address, else at the model's
 * stored coordinates, else a toast shows. Any other kind does nothing and returns null.
 */
package app.search

import android.location.Address
import android.widget.Toast
import app.maps.MapHelper
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import kotlin.jvm.internal.Ref

class PlaceLocationHandler(
    private val data: Any,
    private val owner: Any,
    private val result: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(any: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val addresses = any as List<Address>?
                val activity = owner as FamousPlacesActivity
                val model = data as PlacesModel

                if (!addresses.isNullOrEmpty()) {
                    addresses.getOrNull(0)?.let {
                        @Suppress("UNCHECKED_CAST")
                        result as Ref.ObjectRef<String>
                        // Writing into the shared ObjectRef makes the "lat,lng" string visible to
                        // whoever holds the reference. For example, 40.0 and -73.5 become
                        // "40.0,-73.5".
                        result.element = "${it.latitude},${it.longitude}"
                        MapHelper.openUrl(activity.activityContext, "google.streetview:cbll=${result.element}&cbp=0,30,0,0,-15")
                    }
                } else {
                    if (!model.latLng.isBlank()) {
                        MapHelper.openUrl(activity.activityContext, "google.streetview:cbll=" + model.latLng + "&cbp=0,30,0,0,-15")
                    } else {
                        val message = "No location found"
                        if (!message.isBlank()) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Kind 0 returns Unit.
                Unit
            }
            else -> null
        }
    }
}
