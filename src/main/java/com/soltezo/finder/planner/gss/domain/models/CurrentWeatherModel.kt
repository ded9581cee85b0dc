/*
 * Holds one current-weather snapshot decoded with kotlinx.serialization, nesting the casting and
 * sys models for its sub-objects.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Scalar fields fall back to defaults when their keys are absent, but clouds, coord, main, sys,
 * weather and wind have no defaults, so decoding fails without them.
 */
@Serializable
@Keep
data class CurrentWeatherModel(
    val base: String = "",
    val clouds: CastingClouds,
    val cod: Int = 0,
    val coord: CastingCoordinates,
    val dt: Long = 0,
    val id: Int = 0,
    val main: CastingMain,
    val name: String = "",
    val sys: CurrentWeatherSys,
    val timezone: Int = 0,
    val visibility: Long = 0,
    val weather: List<CastingWeatherCondition>,
    val wind: CastingWind
)
