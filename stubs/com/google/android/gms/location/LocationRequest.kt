// Stand-in for play-services-location's LocationRequest (Google Play services are absent here): how often and how
// precisely the stand-in FusedLocationProviderClient asks Android's LocationManager for updates.
package com.google.android.gms.location

class LocationRequest private constructor(
    val priority: Int,
    val intervalMillis: Long,
    val minUpdateDistanceMeters: Float,
) {
    class Builder(private val priority: Int, private val intervalMillis: Long) {
        private var minUpdateDistanceMeters = 0f

        fun setMinUpdateDistanceMeters(meters: Float): Builder = apply { minUpdateDistanceMeters = meters }

        fun build() = LocationRequest(priority, intervalMillis, minUpdateDistanceMeters)
    }
}
