package com.soltezo.finder.planner.gss.domain.models

import app.ads.AdPlacement

import app.appcompat.ActivityContext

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
) {
    /**
     * The home screen's names for the same fields: title, subTitle and subSubTitle are name,
     * description and latLng, backgroundColor is cardColor, interstitialType adId and enabled
     * isAdEnabled.
     */
    constructor(
        title: String,
        subTitle: String,
        subSubTitle: String,
        icon: Int,
        extras: String,
        eventName: String,
        activity: Any?,
        backgroundColor: String,
        interstitialType: AdPlacement,
        enabled: Boolean
    ) : this(title, subTitle, subSubTitle, icon, extras, eventName, activity as ActivityContext?, backgroundColor, interstitialType, enabled)
}
