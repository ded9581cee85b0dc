/*
 * Turns LatLng values, and lists of them, into text and back so Room can keep them in TEXT
 * columns; each parser reads the format its writer makes.
 */
package dao

import com.google.android.gms.maps.model.LatLng

/** LatLng columns are stored as "lat,lng" text, lists of them as such pairs joined by ';'. */
object Converters {
    fun fromLatLng(latLng: LatLng): String = "${latLng.latitude},${latLng.longitude}"

    fun toLatLng(text: String): LatLng {
        // Text with no comma makes the destructuring throw; any parts after the second are
        // ignored.
        val (lat, lng) = text.split(",")
        return LatLng(lat.toDouble(), lng.toDouble())
    }

    fun fromLatLngList(list: List<LatLng>): String = list.joinToString(";") { fromLatLng(it) }

    fun toLatLngList(text: String): ArrayList<LatLng> =
        if (text.isEmpty()) ArrayList() else text.split(";").mapTo(ArrayList()) { toLatLng(it) }
}
