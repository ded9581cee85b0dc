/*
 * Serializable pair of doubles, lat and lon, each decoding to 0.0 when missing.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CastingCoordinates(
    val lat: Double = 0.0,
    val lon: Double = 0.0
)
