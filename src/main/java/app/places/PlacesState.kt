/*
 * Immutable snapshot that holds a loading flag and four lists of place models, one of them
 * countries.
 */
package app.places

import com.soltezo.finder.planner.gss.domain.models.PlacesModel

data class PlacesState(
    val countriesList: List<PlacesModel>,
    val isLoading: Boolean,
    val placesList : List<PlacesModel>,
    val otherPlacesList : List<PlacesModel>,
    val sevenWondersList : List<PlacesModel>,
)
