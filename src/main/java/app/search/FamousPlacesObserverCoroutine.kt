package app.search

import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import databinding.FamousPlacesBinding
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends for as long as the state flow is collected. collectLatest cancels work on an older
 * state when a newer one arrives.
 */
suspend fun observeState(activity: FamousPlacesActivity) {
    activity.viewModel.state.collectLatest { state ->
        // Kept whatever the search holds, so the next edit filters the newest lists.
        activity.placesList = state.sevenWondersList
        activity.otherPlacesList = state.otherPlacesList
        if (activity.binding.etSearchPlace.text.toString().isEmpty()) {
            activity.sevenWondersAdapter.submitList(state.sevenWondersList)
            activity.otherPlacesAdapter.submitList(state.otherPlacesList)
        } else {

            val sevenWondersNearMe = mutableListOf<PlacesModel>()
            state.sevenWondersList.forEach {
                val s1 = it.name.lowercase()
                val s2 = activity.binding.etSearchPlace.text.toString().lowercase()
                // Both sides are lowercased, so this is a case-insensitive substring match; "taj"
                // matches "Taj Mahal".
                if (s1.contains(s2, false)) {
                    sevenWondersNearMe.add(it)
                }
            }
            activity.sevenWondersAdapter.submit(sevenWondersNearMe)

            val otherPlacesNearMe = mutableListOf<PlacesModel>()
            state.otherPlacesList.forEach {
                val s1 = it.name.lowercase()
                val s2 = activity.binding.etSearchPlace.text.toString().lowercase()
                if (s1.contains(s2, false)) {
                    otherPlacesNearMe.add(it)
                }
            }
            activity.otherPlacesAdapter.submit(otherPlacesNearMe)
        }
    }
}

/**
 * The coroutine the famous places screen launches: it observes the places state.
 */
suspend fun FamousPlacesObserverCoroutine(activity: FamousPlacesActivity) = observeState(activity)

/**
 * The search field of the famous places screen, under the name its observers read.
 */
val FamousPlacesBinding.etSearchPlace get() = searchInput

/**
 * The coroutine the famous places screen launches for its native ad: the ad goes into the ad
 * container, which hides again when no ad loads.
 */
suspend fun FamousPlacesAdsCoroutine(activity: FamousPlacesActivity) =
    activity.adsManager.loadNativeBannerAd(activity, activity.binding.adContainer, activity.binding.adContainer, "famous_places")
