/*
 * Loads the bundled places JSON raw resource into PlacesModel objects through Gson data binding,
 * copying name, latLng and imageRes from each entry and leaving placeUrl empty.
 */
package app.location

import app.context.ContextHolder
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.PlacesModel

class PlacesLoader(private val contextHolder: ContextHolder) {
    fun load(): List<PlacesModel> {
        val json = contextHolder.context.resources.openRawResource(R.raw.places_json).bufferedReader().use { it.readText() }
        val gson = com.google.gson.Gson()
        // Binding to an array type lets Gson parse a top-level JSON array.
        val jsonModels = gson.fromJson(json, Array<com.soltezo.finder.planner.gss.domain.models.PlacesJsonModel>::class.java).toList()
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
