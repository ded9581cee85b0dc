package app.search

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * screen must be the activity that matches searchTextWatcherType, or the cast throws
 * ClassCastException.
 */
class SearchTextWatcher(
    private val screen: BaseActivity,
    private val searchTextWatcherType: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Only afterTextChanged acts; TextWatcher requires the other two callbacks.
     */
    override fun afterTextChanged(s: Editable?) {

        when (searchTextWatcherType) {
            // Language list
            1 -> {
                val languageScreen = screen as LanguageActivity
                var query = s.toString().trim()
                // Blank input becomes empty, which matches every language.
                if (query.isBlank()) query = ""
                // Filters the adapter's current list on every change, matching each pair's first
                // element and ignoring case.
                languageScreen.languagesAdapter.submitList(languageScreen.languagesAdapter.currentList
                    .filter { it.first.contains(query, true) })

            }
            // Famous places: cancel the pending search and start a new one in the background
            0 -> {
                val activity = screen as FamousPlacesActivity
                // Cancelling interrupts the old job's 200 ms delay, so only the latest text gets
                // filtered.
                activity.launchJob?.cancel()
                activity.launchJob = activity.lifecycleScope.launch(Dispatchers.Default) {
                    filterFamousPlaces(s, activity)
                }
            }
            // Nearby places, grouped
            else -> {

                val searchQuery = s.toString().trim().lowercase()

                val activity = screen as NearbyPlacesActivity

                // Filtering always starts from the full groups, so deleting characters brings
                // places back.
                val originalList = activity.getNearbyPlacesGroups()

                // Groups left with no matching places are dropped from the list.
                val filteredList = originalList.map { item ->
                    val filteredPlaces = item.places.filter { place ->
                        val modifiedString = place.name.lowercase()
                        modifiedString.contains(searchQuery)
                    }

                    // Create a copy with modified places instead of mutating
                    item.copy(places = filteredPlaces)
                }.filter { it.places.isNotEmpty() }
                activity.nearbyPlacesAdapter.setItems(filteredList)
            }
        }
    }
}
