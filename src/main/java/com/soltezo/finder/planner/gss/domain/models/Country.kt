/*
 * No field has a default, so kotlinx decoding requires name, countryImage and places keys.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Country(
    val name: String,
    val countryImage: String,
    val places: List<PlacesModel>
)
