/*
 * Waits briefly, then keeps the entries of both place lists whose lowercased names contain the
 * lowercased typed text, and submits each result to its own adapter.
 */
package app.search

import android.text.Editable
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import kotlinx.coroutines.delay

suspend fun filterFamousPlaces(s: Editable?, activity: FamousPlacesActivity) {
    val debounceTime = 200L
    // This pause lets a newer keystroke cancel the coroutine before any filtering runs.
    delay(debounceTime)

    // An empty pattern is contained in every name, so a cleared field restores both full lists.
    val filterPattern = s.toString().lowercase()
    val filteredSevenWonders = arrayListOf<PlacesModel>()
    for (data in activity.placesList) {
        val nameSafe = data.name.lowercase()
        if (nameSafe.contains(filterPattern)) {
            filteredSevenWonders.add(data)
        }
    }

    val filteredPlaces = arrayListOf<PlacesModel>()
    for (data in activity.otherPlacesList) {
        val nameSafe = data.name.lowercase()
        if (nameSafe.contains(filterPattern)) {
            filteredPlaces.add(data)
        }
    }

    activity.sevenWondersAdapter.submit(filteredSevenWonders)
    activity.otherPlacesAdapter.submit(filteredPlaces)
}
