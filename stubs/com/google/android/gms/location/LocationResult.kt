// Stand-in for play-services-location's LocationResult (Google Play services are absent here): a batch of fixes,
// oldest first.
package com.google.android.gms.location

import android.location.Location

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location?
        get() = locations.lastOrNull()
}
