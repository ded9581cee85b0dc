/*
 * Reads the raw_places_json resource, binds it with Gson to PlacesJsonModel entries, and maps each
 * entry in order to a PlacesModel with an empty placeUrl.
 */
package app.location

import app.context.ContextHolder
import com.google.gson.Gson
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.PlacesJsonModel
import com.soltezo.finder.planner.gss.domain.models.PlacesModel

class RawPlacesLoader(private val contextHolder: ContextHolder) {
    fun load(): List<PlacesModel> {
        val json = contextHolder.context.resources.openRawResource(R.raw.raw_places_json)
            .bufferedReader().use { it.readText() }
        val gson = Gson()
        // Gson returns null for empty input, and toList would then throw.
        val jsonModels = gson.fromJson(json, Array<PlacesJsonModel>::class.java).toList()
        return jsonModels.map {
            PlacesModel(
                name = it.name,
                latLng = it.latLng,
                imageRes = it.imageRes,
                placeUrl = ""
            )
        }
    }
}
