/*
 * Submits each placesList from the sub-activity's view model state to its street view adapter.
 */
package app.places

import com.soltezo.finder.planner.gss.ui.street_view.StreetViewSubActivity
import kotlinx.coroutines.flow.collectLatest

class StreetViewCollector(
  private val activity: StreetViewSubActivity
) {
  suspend fun collect(){
    activity.viewModel.state.collectLatest {
      activity.placesStreetViewAdapter.submitList(it.placesList)
    }
  }
}
