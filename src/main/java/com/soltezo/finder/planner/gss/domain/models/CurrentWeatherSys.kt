/*
 * Serializable sys record of a current-weather reply; each field has a default, so absent keys
 * decode as empty or zero.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CurrentWeatherSys(
    val country: String = "",
    val id: Int = 0,
    val sunrise: Long = 0,
    val sunset: Long = 0,
    val type: Int = 0
)
