/*
 * City data for kotlinx serialization; every field but coord has a default, so those may be absent
 * when decoding.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CastingCity(
    val coord: CastingCoordinates,
    val country: String = "",
    val id: Int = 0,
    val name: String = "",
    val population: Int = 0,
    val sunrise: Long = 0,
    val sunset: Long = 0,
    val timezone: Int = 0
)
