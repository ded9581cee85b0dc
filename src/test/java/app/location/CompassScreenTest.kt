/*
 * Adds a rotation vector sensor to Robolectric's sensor manager, opens CompassActivity, sends one
 * reading and checks the heading text the screen shows.
 */
package app.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.soltezo.finder.planner.gss.ui.compass.CompassActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** The compass screen shows the heading the rotation sensor reports, with its direction. */
@RunWith(RobolectricTestRunner::class)
class CompassScreenTest {
    @Test
    fun theScreenShowsTheSensorsHeading() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The sensor is added before the activity is built, so the screen finds it when it
        // registers its listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        val screen = Robolectric.buildActivity(CompassActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // A quarter turn about the vertical axis: the device's top points west.
        val half = Math.toRadians(45.0)
        val rotation = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // The values are x, y, z and w of a unit quaternion. Setting z to sin 45° and w to cos
        // 45°, both about 0.7071, rotates by twice 45°, which is 90°, about the vertical axis.
        val event = SensorEventBuilder.newBuilder().setSensor(rotation!!)
            .setValues(floatArrayOf(0f, 0f, Math.sin(half).toFloat(), Math.cos(half).toFloat())).build()
        shadowOf(sensors).sendSensorEventToListeners(event)
        // Idling again lets the screen handle the event and update its text.
        ShadowLooper.idleMainLooper()

        // The 90° turn reads as a heading of 270°, which the screen labels W.
        assertEquals("270° W", screen.binding.noti.text.toString())
    }
}
