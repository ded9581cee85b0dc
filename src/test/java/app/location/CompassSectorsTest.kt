package app.location

import android.app.Application
import android.content.Context
import android.hardware.SensorManager
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompassSectorsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val sensor = CompassSensor(
        LocationServices.getFusedOrientationProviderClient(context),
        DeviceOrientationRequest.Builder(20000L).build(),
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager,
        context
    )

    @Test
    fun headingsAreLabelledByTheirNearestOfEightDirections() {
        assertEquals("N", sensor.directionOf(0f))
        assertEquals("N", sensor.directionOf(22f))
        assertEquals("NE", sensor.directionOf(23f))
        assertEquals("E", sensor.directionOf(100f))
        assertEquals("S", sensor.directionOf(180f))
        assertEquals("NW", sensor.directionOf(315f))
        assertEquals("N", sensor.directionOf(350f))
    }
}
