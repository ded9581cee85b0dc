/*
 * Holds a place name paired with an Int icon value.
 */
package com.soltezo.finder.planner.gss.domain.models

data class NearbyPlacesModel(val name:String, val icon:Int)
