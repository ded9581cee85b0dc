// Stand-in for play-services-location's FusedOrientationProviderClient (Google Play services are absent here): the
// device orientation comes from Android's SensorManager.
package com.google.android.gms.location

import android.content.Context
import android.hardware.SensorManager

class FusedOrientationProviderClient(context: Context) {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}
