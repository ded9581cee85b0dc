/*
 * Serializable holder of one Int, all, which decodes as 0 when absent.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CastingClouds(
    val all: Int = 0
)
