/*
 * Checks the URLs that ExternalActions builds for directions and navigation. A fake maps app that
 * accepts https VIEW intents is installed before each test, every call must send its intent to
 * that package, and the opened helper returns the URL for exact comparison.
 */
package routes

import actions.ExternalActions
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutesDirectionsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Without a matching activity and https filter the maps intent would not resolve to that
     * package.
     */
    @Before
    fun installMaps() {
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = maps.packageName
            applicationInfo = ApplicationInfo().apply { packageName = maps.packageName; enabled = true }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
    }

    /**
     * Takes the next activity started through the application; a call that started nothing fails
     * here.
     */
    private fun opened(): String {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.google.android.apps.maps", intent.`package`)
        return intent.dataString!!
    }

    @Test
    fun eachTravelModeGoesToMaps() {
        for (mode in listOf("driving", "walking", "bicycling", "transit")) {
            ExternalActions.openDirections(app, "Tunbridge Wells, Kent", "Sevenoaks Kent", mode, false)
            // Spaces become %20 and commas %2C in origin and destination; the mode passes through
            // as given.
            assertEquals("https://www.google.com/maps/dir/?api=1&origin=Tunbridge%20Wells%2C%20Kent" +
                "&destination=Sevenoaks%20Kent&travelmode=$mode", opened())
        }
        // voice navigation passes no mode
        ExternalActions.openDirections(app, "A", "B", null, false)
        // A null mode falls back to driving.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=A&destination=B&travelmode=driving", opened())
    }

    @Test
    fun typedPlaceIsTheDestination() {
        // With the last argument true the first place becomes the destination and no origin is
        // sent.
        ExternalActions.openDirections(app, "Sevenoaks Kent", "", "walking", true)
        val url = opened()
        assertTrue(url, !url.contains("origin") && url.endsWith("destination=Sevenoaks%20Kent&travelmode=walking"))
        // A coordinate pair is encoded like a place name and sent with driving mode and
        // dir_action=navigate.
        ExternalActions.openNavigation(app, "12.5,77.25")
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=12.5%2C77.25" +
            "&travelmode=driving&dir_action=navigate", opened())
    }
}
