package app.places

import app.dispatch.Continuations

/**
 * Because this is a data class, requests for the same country compare equal.
 */
data class GetPlacesList(val country: String) : Continuations() {
    companion object {
        val DEFAULT = GetPlacesList("")
    }
}
