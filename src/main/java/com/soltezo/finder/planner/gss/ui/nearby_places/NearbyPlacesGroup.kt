/*
 * Holds one category name together with the nearby places listed under it.
 */
package com.soltezo.finder.planner.gss.ui.nearby_places

import com.soltezo.finder.planner.gss.domain.models.NearbyPlacesModel

data class NearbyPlacesGroup(val category: String, val places: List<NearbyPlacesModel>)
