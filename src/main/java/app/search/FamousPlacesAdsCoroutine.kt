package app.search

import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity

/**
 * The coroutine the famous places screen launches for its native ad: the ad goes into the ad
 * container, which hides again when no ad loads.
 */
suspend fun FamousPlacesAdsCoroutine(activity: FamousPlacesActivity) =
    activity.adsManager.loadNativeBannerAd(activity, activity.binding.adContainer, activity.binding.adContainer, "famous_places")
