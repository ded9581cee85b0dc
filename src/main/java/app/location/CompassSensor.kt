package app.location

import android.content.Context
import android.hardware.SensorManager
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedOrientationProviderClient

class CompassSensor(private val fusedOrientation : FusedOrientationProviderClient, private val request : DeviceOrientationRequest, private val sensorManager : SensorManager, private val appContext : Context){

    private val rotationMatrix by lazy {
        FloatArray(9)
    }
    val sectorDegrees by lazy {
        IntArray(9)
    }
    /**
     * Nine labels with "N" at both ends, so index 8 wraps back to north. This matches the size of
     * sectorDegrees.
     */
    val directions = arrayOf("N","NE","E","SE","S","SW","W","NW","N")

}
