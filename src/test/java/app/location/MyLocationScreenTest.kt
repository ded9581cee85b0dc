/*
 * Drives MyLocationActivity and HistoryMyLocationActivity end to end under Robolectric, using the
 * app's own component so the geocoder shadowed here is the one the screens use. Each test starts
 * online with location permission. fix points both the geocoder answer and the LocationManager at
 * one place. settle polls the main looper until a condition holds or ten seconds pass, and rows
 * lays the window out to read the history list's visible names. A fix flows from the location
 * manager into the address and coordinate texts, into saved history rows and into the extras of
 * the activities the screens start.
 */
package app.location

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import com.soltezo.finder.planner.gss.ui.base.AppClass
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** My location shows and saves its fixes; the history lists them and its rows and map act. */
@RunWith(RobolectricTestRunner::class)
class MyLocationScreenTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass
    /**
     * Taken from the app's component instead of built here, so answers set on it reach the screens
     * under test.
     */
    private val geocoder = app.appComponent.locationRepository().geocoder

    @Before
    fun online() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Internet, validated and Wi-Fi are set together on the active network so a check for a
        // validated internet connection passes.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun settle(done: () -> Boolean) {
        // Polls until done holds or ten seconds pass; it never fails by itself, so the assertion
        // after each call reports any mismatch.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // One more second of looper time runs tasks posted with short delays after the condition
        // turned true.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun fix(lat: Double, lng: Double, line: String) {
        // The geocoder and the location manager get the same point, so the address shown matches
        // the coordinates shown.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, line); latitude = lat; longitude = lng }))
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    private fun rows(list: RecyclerView): List<String> {
        // A fixed 1080 by 1920 layout pass binds the rows that fit before their children are read.
        list.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.rootView.layout(0, 0, 1080, 1920)
        // Only laid-out children are read, so this lists the visible rows and not the adapter's
        // full count.
        return (0 until list.childCount).map { list.getChildAt(it)!!.findViewById<TextView>(R.id.tvHistoryName)!!.text.toString() }
    }

    @Test
    fun myLocationShowsAndSavesTwoFixesAndSaysWhenNoAddressIsFound() {
        fix(48.8584, 2.2945, "Champ de Mars, 75007 Paris")
        // setup takes the activity through create, start, resume and visible, so it asks for
        // location with the fix already in place.
        val screen = Robolectric.buildActivity(MyLocationActivity::class.java).setup().get()
        val views = screen.binding
        settle { views.addressText.text.toString() == "Champ de Mars, 75007 Paris" }
        assertEquals(listOf("Champ de Mars, 75007 Paris", "48.8584", "2.2945"), listOf(views.addressText, views.latitudeText, views.longitudeText).map { it.text.toString() })
        views.btnLabel.performClick()
        // The label button's start is read from the activity's started-activity queue; its extras
        // carry the screen type, the shown address and the latitude as a string.
        val map = shadowOf(screen).nextStartedActivity
        assertEquals(listOf("LocationMap", "Champ de Mars, 75007 Paris", "48.8584"), listOf("screenType", "address", "lat").map { map.getStringExtra(it) })

        fix(51.5007, -0.1246, "Westminster, London SW1A 0AA")
        // A new fix followed by recenter must replace the shown address and coordinates, and the
        // negative longitude keeps its minus sign.
        views.ivRecenter.performClick()
        settle { views.addressText.text.toString() == "Westminster, London SW1A 0AA" }
        assertEquals(listOf("51.5007", "-0.1246"), listOf(views.latitudeText, views.longitudeText).map { it.text.toString() })
        views.btnLabel.performClick()
        assertEquals("Westminster, London SW1A 0AA", shadowOf(screen).nextStartedActivity.getStringExtra("address"))
        views.header.ivHistory.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The history start is only recorded, so the history activity is built here from that same
        // intent after three seconds of main-looper time.
        val history = Robolectric.buildActivity(HistoryMyLocationActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Both shown fixes were saved, and the list orders them newest first.
        settle { rows(history.binding.rvHistory).size == 2 }
        assertEquals(listOf("Westminster, London SW1A 0AA", "Champ de Mars, 75007 Paris"), rows(history.binding.rvHistory))

        shadowOf(geocoder).setFromLocation(emptyList())
        // With no address for the point, recenter must end in the not-found toast instead of
        // keeping the old address.
        views.ivRecenter.performClick()
        settle { ShadowToast.getTextOfLatestToast() == "Location not found" }
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withNoFixTheLoaderGivesWayAndSaysNoLocationWasFound() {
        val screen = Robolectric.buildActivity(MyLocationActivity::class.java).setup().get()
        // Thirty-one seconds of looper time pass with no fix simulated, after which the screen
        // must have dropped its loader, shown its content and toasted.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        settle { ShadowToast.getTextOfLatestToast() == "Location not found" }
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(screen.binding.loadingView.visibility, screen.binding.contentGroup.visibility))
    }

    @Test
    fun historyRowsAreDeletedSharedAndNavigatedAndTheMapShowsTheMarker() {
        val now = System.currentTimeMillis()
        // Room rejects queries on the main thread unless that is allowed, so the inserts run on a
        // worker thread that is joined before the screen opens; timestamps one minute apart fix
        // the order.
        thread {
            app.appComponent.historyRepository().locations.insert(HistoryMyLocationModel(0L, "Champ de Mars", now - 60_000L, LatLng(48.8584, 2.2945)))
            app.appComponent.historyRepository().locations.insert(HistoryMyLocationModel(0L, "Westminster", now, LatLng(51.5007, -0.1246)))
        }.join()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // Registering an activity for https VIEW intents lets the directions action resolve, so
        // its start is recorded.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val history = Robolectric.buildActivity(HistoryMyLocationActivity::class.java).setup().get()
        val list = history.binding.rvHistory
        settle { rows(list).size == 2 }
        assertEquals(listOf("Westminster", "Champ de Mars"), rows(list))
        // A start that names only the list mode shows the same rows.
        val named = Robolectric.buildActivity(HistoryMyLocationActivity::class.java,
            Intent(app, HistoryMyLocationActivity::class.java).putExtra("screenType", "LocationHistory")).setup().get()
        settle { rows(named.binding.rvHistory).size == 2 }
        assertEquals(listOf("Westminster", "Champ de Mars"), rows(named.binding.rvHistory))

        // Row 0 is the newest entry; its second action starts a chooser whose wrapped intent
        // carries the address as text.
        list.getChildAt(0)!!.findViewById<View>(R.id.ivSecondAction)!!.performClick()
        val share = shadowOf(history).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Westminster", share.getStringExtra(Intent.EXTRA_TEXT))
        list.getChildAt(0)!!.findViewById<View>(R.id.ivThirdAction)!!.performClick()
        // The third action's uri has a destination query of latitude and longitude joined by a
        // comma with no space.
        assertEquals("51.5007,-0.1246", shadowOf(history).nextStartedActivity.data!!.getQueryParameter("destination"))
        list.getChildAt(0)!!.findViewById<View>(R.id.ivFirstAction)!!.performClick()
        // Delete goes through a confirmation dialog, and the row goes away after its delete button
        // is clicked and the list refreshes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete)!!.performClick()
        settle { rows(list) == listOf("Champ de Mars") }
        assertEquals(listOf("Champ de Mars"), rows(list))

        val map = Robolectric.buildActivity(HistoryMyLocationActivity::class.java, Intent(app, HistoryMyLocationActivity::class.java)
            .putExtra("screenType", "LocationMap").putExtra("address", "Westminster").putExtra("lat", "51.5007").putExtra("lng", "-0.1246")).setup().get()
        // The map arrives asynchronously, so the test waits for googleMap before checking the
        // single marker placed from the lat and lng extras.
        settle { map.googleMap != null }
        assertEquals(LatLng(51.5007, -0.1246), map.googleMap!!.markers.single().position)
        // The map opens in terrain mode, and the hybrid control switches it.
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.googleMap!!.mapType)
        map.binding.tvMapTypeHybrid.performClick()
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.googleMap!!.mapType)
    }
}
