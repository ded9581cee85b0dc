/*
 * Serializable place record that adds placeUrl; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PlacesModel(
    val name: String,
    val latLng:String,
    val placeUrl:String,
    val imageRes:String
)
