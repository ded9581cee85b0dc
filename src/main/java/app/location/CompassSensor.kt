/*
 * Turns rotation-vector sensor events into compass headings and maps any heading to one of eight
 * direction labels. headings() registers a listener only while its flow is collected and
 * unregisters it when collection stops. Each event is written into the shared rotationMatrix, and
 * its azimuth becomes a value from 0 to 360. directionOf shifts a heading by half a sector and
 * picks the last 45-degree boundary at or below the result.
 */
package app.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedOrientationProviderClient
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class CompassSensor(private val fusedOrientation : FusedOrientationProviderClient, private val request : DeviceOrientationRequest, private val sensorManager : SensorManager, private val appContext : Context){

    /**
     * Reused for every sensor event rather than allocated per reading.
     */
    private val rotationMatrix by lazy {
        FloatArray(9)
    }
    val sectorDegrees by lazy {
        IntArray(9)
    }
    /**
     * Nine labels so that boundary 360 (index 8) maps back to "N".
     */
    val directions = arrayOf("N","NE","E","SE","S","SW","W","NW","N")


    /**
     * The heading in degrees from north (0 to 360), from the rotation-vector sensor, for as long as
     * it is collected.
     */
    fun headings(): Flow<Float> = callbackFlow {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                val orientation = SensorManager.getOrientation(rotationMatrix, FloatArray(3))
                // getOrientation fills the new array and returns it, with index 0 the azimuth in
                // radians from -π to π. For example, -90° becomes (-90 + 360) % 360 = 270. trySend
                // does not suspend, so a reading the channel cannot take is dropped.
                trySend(((Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0).toFloat())
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        // With no rotation-vector sensor nothing is registered, and the flow emits nothing until
        // it is cancelled.
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_UI)
        }
        awaitClose { sensorManager.unregisterListener(listener) }
    }

    /**
     * The label of the 45-degree sector the heading falls in; 350 degrees is back to "N".
     */
    fun directionOf(degrees: Float): String {
        for (i in sectorDegrees.indices) sectorDegrees[i] = i * 45
        // Example: 100 becomes 122.5, truncated to 122, so the last boundary is 90 and the label
        // is "E". -10 normalises to 350, which becomes 372, so it falls on boundary 360 and the
        // label is "N".
        val rounded = ((degrees % 360f + 360f) % 360f + 22.5f).toInt()
        return directions[sectorDegrees.indexOfLast { it <= rounded }]
    }
}
