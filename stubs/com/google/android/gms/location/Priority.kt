// Stand-in for play-services-location's Priority (the fused provider needs Google Play services on a device, so
// play-services-location stays out of the build): the accuracy a location request asks for.
package com.google.android.gms.location

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
}
