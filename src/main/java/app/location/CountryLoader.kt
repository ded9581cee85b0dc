/*
 * Reads the bundled countries JSON raw resource into Country objects, each holding a name, an
 * image string and its places. The whole file is read into memory, parsed as a tree with Gson's
 * JsonParser, and walked by hand in file order.
 */
package app.location

import app.context.ContextHolder
import com.google.gson.JsonParser
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.Country
import com.soltezo.finder.planner.gss.domain.models.PlacesModel

class CountryLoader(private val contextHolder: ContextHolder) {
    fun load(): List<Country> {
        val json = contextHolder.context.resources.openRawResource(R.raw.countries_json)
            .bufferedReader().use { it.readText() }
        // The root must be a JSON array, or asJsonArray throws IllegalStateException.
        val jsonArray = JsonParser.parseString(json).asJsonArray
        val list = mutableListOf<Country>()
        for (i in jsonArray) {
            val obj = i.asJsonObject
            // Every key must exist and hold a string: a missing key makes get return null, and the
            // asString call then throws and aborts the whole load.
            val name = obj.get("name").asString
            val countryImage = obj.get("countryImage").asString
            val placesArray = obj.get("places").asJsonArray
            val places = mutableListOf<PlacesModel>()
            for (p in placesArray) {
                val pObj = p.asJsonObject
                places.add(
                    PlacesModel(
                        name = pObj.get("name").asString,
                        latLng = pObj.get("latLng").asString,
                        imageRes = pObj.get("imageRes").asString,
                        placeUrl = pObj.get("placeUrl").asString
                    )
                )
            }
            list.add(Country(name, countryImage, places))
        }
        return list
    }
}
