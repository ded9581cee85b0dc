// Stand-in for play-services-location's LocationCallback (Google Play services are absent here): receives the fixes
// that the stand-in FusedLocationProviderClient relays from Android's LocationManager.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}
