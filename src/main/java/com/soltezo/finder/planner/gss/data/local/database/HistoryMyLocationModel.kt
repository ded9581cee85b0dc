package com.soltezo.finder.planner.gss.data.local.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar

/** A saved location, a row of my_location_history. */
@Keep
@Entity(tableName = "my_location_history")
data class HistoryMyLocationModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val address: String = "",
    val timeStamp: Long = Calendar.getInstance().timeInMillis,
    val latLng: LatLng = LatLng(0.0, 0.0)
)
