/*
 * Serializable four-field record; every field has a default, so decoding accepts input lacking any
 * key.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CastingWeatherCondition(
    val description: String = "",
    val icon: String = "",
    val id: Double = 0.0,
    val main: String = ""
)
