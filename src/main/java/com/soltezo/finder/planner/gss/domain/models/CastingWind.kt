/*
 * Serializable record of deg, gust and speed; missing keys decode as zero.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CastingWind(
    val deg: Int = 0,
    val gust: Double = 0.0,
    val speed: Double = 0.0
)
