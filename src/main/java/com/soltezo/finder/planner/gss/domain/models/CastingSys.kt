/*
 * Carries one string decoded from key "pod", empty when the key is absent.
 */
package com.soltezo.finder.planner.gss.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CastingSys(
    val pod: String = ""
)
