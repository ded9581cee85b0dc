// Stand-in for play-services-location's LocationServices (the fused providers need Google Play services on a device):
// hands out the stand-in clients, which work on Android's LocationManager and SensorManager.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    @JvmStatic
    fun getFusedOrientationProviderClient(context: Context) = FusedOrientationProviderClient(context)
}
