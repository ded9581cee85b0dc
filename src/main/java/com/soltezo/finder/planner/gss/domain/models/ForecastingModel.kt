/*
 * Serializable forecast reply; city and list have no defaults, so decoding fails if either key is
 * missing.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ForecastingModel(
    val city: CastingCity,
    val cnt: Int = 0,
    val cod: String = "",
    val list: List<CastingMainData>,
    val message: Int = 0
)
