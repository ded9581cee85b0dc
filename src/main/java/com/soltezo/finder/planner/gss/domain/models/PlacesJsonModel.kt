/*
 * Holds a place name with its latLng and imageRes values, all as strings.
 */
package com.soltezo.finder.planner.gss.domain.models

data class PlacesJsonModel(
    val name: String,
    val latLng:String,
    val imageRes:String
)
