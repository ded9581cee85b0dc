/*
 * Generic four-value holder whose slots are nullable and default to null, so any can be omitted.
 */
package com.soltezo.finder.planner.gss.domain.models

data class Quarter<out S,out T,out E, out B>(
    val first: S? = null,
    val second: T? = null,
    val third: E? = null,
    val fourth: B? = null,
)
