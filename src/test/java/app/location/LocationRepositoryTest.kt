/*
 * Checks LocationRepository against Robolectric's location and geocoder shadows. A fix is
 * simulated on the LocationManager before each test, and it must come back from both the
 * current-location and last-location calls. The geocoder's address must come back for that fix and
 * for an explicit point. An empty geocoder answer or a denied permission must give null. Every
 * suspend call goes through run, which starts it unconfined, drains the main looper once and fails
 * if the call has not finished by then.
 */
package app.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.binding.LocationRepository
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LocationRepositoryTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val geocoder = Geocoder(context, Locale.US)
    /**
     * The request asks for high accuracy with a 0 ms interval and a 0 m minimum distance, so no
     * simulated fix is held back for time or distance.
     */
    private val repository = LocationRepository(
        context,
        LocationServices.getFusedLocationProviderClient(context),
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L).setMinUpdateDistanceMeters(0f).build(),
        geocoder,
    )

    @Before
    fun grant() {
        // Permission is granted before the fix is simulated, and only
        // givesNullWhenNoAddressOrNoPermission takes it away, after its geocoder checks.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            // Stamping the fix with the current time gives it a real age instead of the epoch.
            latitude = 48.8584; longitude = 2.2945; time = System.currentTimeMillis()
        }
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
    }

    private fun <T> run(block: suspend () -> T): T {
        // Dispatchers.Unconfined runs block on this thread until its first suspension, so any
        // further progress comes only from the main-looper tasks drained on the next line.
        val result: Deferred<T> = CoroutineScope(Dispatchers.Unconfined).async { block() }
        shadowOf(Looper.getMainLooper()).idle()
        // If the repository is still waiting after one idle pass, the test fails here with a
        // message instead of hanging; getCompleted would otherwise throw on an unfinished
        // Deferred.
        assertTrue("still waiting", result.isCompleted)
        return result.getCompleted()
    }

    @Test
    fun givesTheFixTheLocationManagerReports() {
        // The cast also fails the test if getCurrentLocation returns null.
        val current = run { repository.getCurrentLocation() } as Location
        assertEquals(48.8584, current.latitude, 1e-6)
        assertEquals(2.2945, current.longitude, 1e-6)
        val last = run { repository.fetchLastLocation() } as Location
        assertEquals(48.8584, last.latitude, 1e-6)
    }

    @Test
    fun givesTheAddressTheGeocoderAnswersForTheFix() {
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply {
            setAddressLine(0, "Champ de Mars, 5 Av. Anatole France, 75007 Paris")
            locality = "Paris"; countryName = "France"; latitude = 48.8584; longitude = 2.2945
        }))
        val address = run { repository.permissionCheckedAddress() }!!
        assertEquals("Paris", address.locality)
        assertEquals("France", run { repository.reverseGeocodeSuspend(LatLng(48.8584, 2.2945)) }!!.countryName)
    }

    @Test
    fun givesNullWhenNoAddressOrNoPermission() {
        shadowOf(geocoder).setFromLocation(emptyList())
        assertNull(run { repository.reverseGeocodeSuspend(LatLng(0.0, 0.0)) })
        assertNull(run { repository.permissionCheckedAddress() })
        // Denying only after the geocoder checks keeps the earlier nulls tied to the empty
        // geocoder answer and not to missing permission.
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertNull(run { repository.getCurrentLocation() })
    }
}
