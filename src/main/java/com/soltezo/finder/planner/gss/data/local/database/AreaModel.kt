/*
 * Area record with a title, area text, parking flag, one point and a list of points.
 */
package com.soltezo.finder.planner.gss.data.local.database

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import java.util.Calendar

/**
 * timeStamp defaults to the clock time at construction, and id 0 and latLng 0,0 apply when not
 * given.
 */
@Keep
data class AreaModel(
    var id: Long = 0,
    var title: String = "",
    var totalArea: String = "",
    var isParking: Boolean = false,
    var areaName: String = "",
    val timeStamp: Long = Calendar.getInstance().timeInMillis,
    val latLng: LatLng = LatLng(0.0, 0.0),
    var areaLatLngList: ArrayList<LatLng> = ArrayList()
) :
    Serializable
