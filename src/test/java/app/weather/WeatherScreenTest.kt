/*
 * Drives WeatherActivity, with SettingsActivity between two weather screens, against a local
 * WeatherServer started with the app's weather key. open builds the screen, points its view
 * model's base URL at the server and only then simulates the fix. place sets the geocoder answer,
 * and settle polls the main looper for up to 20 seconds. rowsOf waits until the adapter's list
 * equals the tab's filter of weatherList, and firstRow lays the window out to read the first row.
 * The single test follows a fix through current weather, the two tabs, a search for another place
 * and a switch to Fahrenheit.
 */
package app.weather

import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.base.AppClass
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import weatherserver.WeatherServer
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Weather shows the conditions of the place it is given, in the unit chosen in Settings, and its tabs' rows. */
@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {
    private val app = RuntimeEnvironment.getApplication() as AppClass
    private val geocoder = app.appComponent.locationRepository().geocoder
    private val server = WeatherServer(File("../stubs/weatherserver/observations.json").readText(), app.getString(R.string.weather_api_key)).start()

    @After
    fun stop() = server.stop()

    private fun settle(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    private fun place(name: String, lat: Double, lng: Double) =
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, name); latitude = lat; longitude = lng }))

    /** The screen as the tile opens it; its fix arrives once the view model asks the local server. */
    private fun open(lat: Double, lng: Double): WeatherActivity {
        val screen = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        // Setting the base URL before simulating the location keeps any location-driven request
        // pointed at the local server.
        screen.viewModel.commonHelper.baseUrl.value = server.baseUrl
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
        return screen
    }

    private fun shown(screen: WeatherActivity, shows: String): List<String> {
        val views = screen.binding
        // Waits for the temperature first, since city and description are read right after and are
        // expected from the same result.
        settle { views.temperature.text.toString() == shows }
        return listOf(views.temperature, views.city, views.description).map { it.text.toString() }
    }

    /** The list's differ commits on the main thread after a background pass: wait until the rows are the tab's. */
    private fun rowsOf(screen: WeatherActivity, weekly: Boolean) =
        settle { screen.weatherList.isNotEmpty() && screen.weatherAdapter.currentList == screen.weatherList.filter { !weekly || it.isWeekly } }

    private fun firstRow(screen: WeatherActivity, id: Int): String {
        val root = screen.binding.root
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // Child 0 after a fixed layout pass is the first row on screen.
        return screen.binding.recycler.getChildAt(0)!!.findViewById<TextView>(id)!!.text.toString()
    }

    @Test
    fun weatherShowsTwoPlacesInCelsiusThenFahrenheitAndItsTabsShowTheirRows() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Permission and a validated internet network are set inside the test, before any screen
        // opens.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        place("Rue de Rivoli, Paris", 48.8566, 2.3522)
        val screen = open(48.8566, 2.3522)
        // The temperature shows without decimals and with its unit, and the city is upper-cased
        // with its country code.
        assertEquals(listOf("8°C", "PARIS, FR", "Broken Clouds"), shown(screen, "8°C"))
        // All 40 forecast entries show on the first tab.
        settle { screen.binding.recycler.adapter!!.itemCount == 40 }
        screen.binding.tab2.performClick()
        rowsOf(screen, weekly = true)
        // The weekly tab keeps only entries marked weekly, and its first row's time ends at
        // 09:00:00.
        assertTrue(firstRow(screen, R.id.tvTime).endsWith(" 09:00:00"))

        // The weekly tab stays weekly when the next place's forecast arrives.
        val paris = screen.weatherList
        // Keeping the old list's reference lets a later wait tell when the next place's forecast
        // has replaced it.
        place("Tokyo, Japan", 35.6895, 139.6917)
        screen.binding.searchInput.setText("Tokyo")
        // The search runs on the keyboard's search action, not on a text change.
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("12°C", "TOKYO, JP", "Clear Sky"), shown(screen, "12°C"))
        // !== compares identity, so this waits for a new list object and not merely equal
        // contents.
        settle { screen.weatherList !== paris }
        rowsOf(screen, weekly = true)
        firstRow(screen, R.id.tvTime)
        val recycler = screen.binding.recycler
        // Every visible row, not just the first, must be a 09:00 entry after the new forecast.
        assertTrue((0 until recycler.childCount).all { recycler.getChildAt(it).findViewById<TextView>(R.id.tvTime)!!.text.endsWith(" 09:00:00") })
        screen.binding.tab1.performClick()
        rowsOf(screen, weekly = false)
        // The hourly tab shows two-digit hours and minutes followed by a space and a non-digit
        // suffix.
        assertTrue(firstRow(screen, R.id.tvTime).matches(Regex("\\d\\d:\\d\\d \\D+")))
        assertTrue(screen.binding.tab1.isShown && screen.binding.tab2.isShown)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The Fahrenheit option is picked and then confirmed with OK in the unit dialog.
        settings.binding.tempUnitPanel.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.rbFah)!!.performClick()
        dialog.findViewById<View>(R.id.btnOk)!!.performClick()
        // The first screen's fix is stale now, so the next screen waits for its own.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)

        val again = open(48.8566, 2.3522)
        // The new screen reads the unit from settings, so the same place shows in Fahrenheit, in
        // the header and in the first row.
        assertEquals(listOf("46°F", "PARIS, FR", "Broken Clouds"), shown(again, "46°F"))
        settle { again.binding.recycler.adapter!!.itemCount == 40 }
        assertEquals("46°F", firstRow(again, R.id.tvTemp))
    }
}
