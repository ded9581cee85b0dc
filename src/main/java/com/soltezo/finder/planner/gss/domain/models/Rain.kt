/*
 * Serializable rain value read from the JSON key "3h"; a missing key gives 0.0.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Rain (
    @SerialName("3h")
    val rain:Double = 0.0,
    )
