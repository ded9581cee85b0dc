/*
 * Collects view model state and stores each countriesList on the activity. It submits that list to
 * the adapter, filtered by a case-insensitive name match when the search text is non-empty.
 */
package app.places

import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import kotlinx.coroutines.flow.collectLatest

class PlacesObserver(private val activity: StreetViewActivity) {
  suspend fun observe() {
    activity.viewModel.state.collectLatest { data ->
      activity.places = data.countriesList
      if (activity.binding.searchInput.text.toString().isEmpty()) {
        activity.placesAdapter.submitList(activity.places)
      } else {
        activity.placesAdapter.submitList(activity.places.filter {
          it.name.lowercase().contains(activity.binding.searchInput.text.toString().lowercase())
        })
      }
    }
  }
}
