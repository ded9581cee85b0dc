// Stand-in for the Google Maps SDK's LatLng (play-services-maps needs Google Play services on a device, so it stays
// out of the build): a point in degrees.
package com.google.android.gms.maps.model

/**
 * Kept as given; the SDK clamps latitude and wraps longitude.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
