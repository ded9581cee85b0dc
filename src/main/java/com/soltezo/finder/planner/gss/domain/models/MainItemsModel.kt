package com.soltezo.finder.planner.gss.domain.models

import app.ads.AdPlacement

import ui.ActivityContext

/**
 * extras and eventName are mutable, and changing them alters equals and hashCode.
 */
data class MainItemsModel(
    val name:String,
    val description:String="",
    val latLng:String="",
    val icon:Int,
    var extras:String="",
    var eventName:String="",
    val activity: ActivityContext? = null,
    val cardColor:String="#FFECEE",
    val adId:AdPlacement=AdPlacement.FIRST_INTER,
    val isAdEnabled:Boolean=false
)
