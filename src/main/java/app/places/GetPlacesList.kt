/*
 * Wraps a country name, and the companion keeps one shared default instance.
 */
package app.places

data class GetPlacesList(val country: String) {
    companion object {
        val DEFAULT = GetPlacesList("")
    }
}
