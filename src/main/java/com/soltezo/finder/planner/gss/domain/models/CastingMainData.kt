/*
 * Decodes one JSON entry with kotlinx.serialization, mapping keys "dt", "dt_txt" and "pop" onto
 * renamed properties; fields with defaults may be absent, while a missing clouds, main, sys,
 * weather or wind fails decoding.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
@Serializable
data class CastingMainData(
    val clouds: CastingClouds,
    @SerialName("dt")
    val timeStamp: Long = 0,
    @SerialName("dt_txt")
    val dateTime: String = "",
    val main: CastingMain,
    @SerialName("pop")
    val precipitation: Double = 0.0,
    val rain: Rain = Rain(),
    val sys: CastingSys,
    val visibility: Long = 0,
    val weather: List<CastingWeatherCondition>,
    val wind: CastingWind
)
