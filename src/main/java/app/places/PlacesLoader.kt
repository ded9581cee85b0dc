/*
 * Loads countries into the view model's state as place models, with a loading flag set while the
 * fetch runs. load sets isLoading, reads countries through CountryLoader on the IO dispatcher, and
 * maps them. It then publishes the list and clears the flag in one state update.
 */
package app.places

import app.location.CountryLoader
import com.soltezo.finder.planner.gss.domain.models.Country
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class PlacesLoader(val viewModel: StreetViewViewModel){
    suspend fun load() {

        viewModel.mutableState.update {
            it.copy(isLoading = true)
        }

        val repository = viewModel.repository
        // If CountryLoader throws, the exception propagates out of load and isLoading stays true.
        val countryList: List<Country> = withContext(Dispatchers.IO) {
            CountryLoader(repository).load()
        }
        val countryModels =
            countryList.map {
                // Countries supply only a name and an image; latLng and placeUrl are left empty.
                PlacesModel(
                    name = it.name, latLng = "", placeUrl = "", imageRes = it.countryImage
                )
            }
        // Copying the current state keeps the other lists, such as placesList, unchanged.
        viewModel.mutableState.update {

            it.copy(
                countriesList = countryModels,
                isLoading = false,
            )

        }
    }
}
