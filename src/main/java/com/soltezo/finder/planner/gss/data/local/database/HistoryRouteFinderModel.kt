package com.soltezo.finder.planner.gss.data.local.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A route searched in the route finder, a row of routes_history. */
@Keep
@Entity(tableName = "routes_history")
data class HistoryRouteFinderModel(
    val source: String,
    val destination: String,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val timestamp: Long
)
