/*
 * Serializable record of nine numeric fields; any field missing from the input decodes as zero.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CastingMain(
    @SerialName("feels_like")
    val feelsLike: Double = 0.0,
    @SerialName("grnd_level")
    val groundLevel: Int = 0,
    val humidity: Int = 0,
    val pressure: Int = 0,
    @SerialName("sea_level")
    val seaLevel: Int = 0,
    val temp: Double = 0.0,
    @SerialName("temp_kf")
    val tempKf: Double = 0.0,
    @SerialName("temp_max")
    val tempMax: Double = 0.0,
    @SerialName("temp_min")
    val tempMin: Double = 0.0
)
