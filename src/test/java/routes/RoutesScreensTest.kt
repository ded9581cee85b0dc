/*
 * Runs the route screens under Robolectric as a user would: the map navigator refusing an empty
 * destination and then handing typed or spoken places to a maps app, the voice navigation start
 * screen's fields and start button, the route finder writing history that the history screen lists
 * and deletes, and the live traffic screens searching, geocoding and switching map types. Starts
 * are read from the application shadow, and the settle helper advances the main looper in steps so
 * posted work and delays finish before the next check.
 */
package routes

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.base.AppClass
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The route screens as a user runs them: directions from the navigator, the route history, live traffic. */
@RunWith(RobolectricTestRunner::class)
class RoutesScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Forty rounds each advance the main looper clock by 100 ms, four seconds in all, with short
     * real sleeps so work from other threads can post back.
     */
    private fun settle() = repeat(40) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }

    /**
     * Returns the next recorded start, or null when nothing is left.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun theNavigatorHandsTypedAndSpokenPlacesToMaps() {
        // Registers a maps activity with an https VIEW filter so the navigator's intent resolves
        // to that package.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val screen = Robolectric.buildActivity(MapNavigatorActivity::class.java).setup().get()
        val directions = screen.requireViewById<TextView>(R.id.btnMic)
        assertEquals("Get Direction", directions.text.toString())
        // With no destination typed, the button only toasts and starts nothing.
        directions.performClick()
        assertEquals(screen.getString(R.string.txt_pls_select_dest_discov_nearby), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        screen.requireViewById<EditText>(R.id.searchView).setText("Sevenoaks Kent")
        // Choosing walking sets the mode the next intent carries.
        screen.requireViewById<View>(R.id.llWalking).performClick()
        settle()
        directions.performClick()
        val typed = started()
        assertEquals(maps.packageName, typed.`package`)
        // Only the end of the URL is compared: destination and mode.
        assertTrue(typed.dataString!!.endsWith("&&destination=Sevenoaks%20Kent&travelmode=walking"))

        screen.requireViewById<View>(R.id.imgAudio).performClick()
        val speech = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.action)
        // A recognised phrase returned by speech input replaces the destination, while the walking
        // mode chosen earlier stays.
        shadowOf(screen).receiveResult(speech, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Tunbridge Wells")))
        settle()
        directions.performClick()
        assertTrue(started().dataString!!.endsWith("&&destination=Tunbridge%20Wells&travelmode=walking"))
    }

    @Test
    fun voiceNavigationFieldsTakeATouchAndStartCarriesTheTypedRoute() {
        val screen = Robolectric.buildActivity(VoiceNavigationStartActivity::class.java).setup().get()
        val views = screen.viewBinding
        // A down then an up event at 5, 5 inside the field, as a tap would send.
        fun touch(field: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            field.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, 5f, 5f, 0))
        }
        touch(views.destInput)
        // Only the touched field shows its clear button.
        assertTrue(views.destInput.isFocused && views.destClear.isShown && !views.sourceClear.isShown)
        views.destInput.setText("Sevenoaks Kent")
        touch(views.sourceInput)
        assertTrue(views.sourceInput.isFocused && views.sourceClear.isShown && !views.destClear.isShown)
        views.sourceInput.setText("Tunbridge Wells")
        views.startButton.performClick()
        assertEquals(VoiceNavigationActivity::class.java.name, started().component?.className)
        // The start screen keeps the typed source and destination in its companion route pair for
        // the next screen.
        assertEquals("Tunbridge Wells" to "Sevenoaks Kent", VoiceNavigationStartActivity.route)
    }

    @Test
    fun foundRoutesAreListedInTheHistoryAndDeleted() {
        val finder = Robolectric.buildActivity(RouteFinderActivity::class.java).setup().get()
        // Each press of find stores one route, so the history gets two.
        for ((from, to) in listOf("Home" to "Office", "Office" to "Park")) {
            finder.requireViewById<EditText>(R.id.sourceInput).setText(from)
            finder.requireViewById<EditText>(R.id.destinationInput).setText(to)
            finder.requireViewById<View>(R.id.findRouteButton).performClick()
            settle()
        }
        // The toolbar action opens the history; other screens may have been started before it, so
        // earlier intents are skipped.
        finder.binding.toolbar.actionButton.performClick()
        settle()
        var intent = started()
        while (intent.component?.className != HistoryRouteFinderActivity::class.java.name) intent = started()

        val history = Robolectric.buildActivity(HistoryRouteFinderActivity::class.java, intent).setup().get()
        val list = history.requireViewById<RecyclerView>(R.id.historyRecycler)
        // Lays out the list at full size after settling and returns the source, destination and
        // date text of each row.
        fun rows(): List<List<String>> {
            settle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { i ->
                listOf(R.id.tvSource, R.id.tvDestination, R.id.tvRouteDate).map { list.getChildAt(i).requireViewById<TextView>(it).text.toString() }
            }
        }
        fun confirm() = ShadowDialog.getLatestDialog().requireViewById<View>(R.id.confirmButton).performClick()
        // Newest first, and both stored today, so the date reads Today.
        assertEquals(listOf(listOf("Office", "Park", "Today"), listOf("Home", "Office", "Today")), rows())

        // Deleting the first row, Office to Park, needs the dialog's confirmation.
        list.getChildAt(0).requireViewById<View>(R.id.ivFirstAction).performClick()
        confirm()
        assertEquals(listOf(listOf("Home", "Office", "Today")), rows())

        // The history's toolbar action clears every row after confirmation.
        history.binding.toolbar.actionButton.performClick()
        confirm()
        assertEquals(emptyList<List<String>>(), rows())
        // Once the list is empty, the view with id container is visible.
        assertEquals(View.VISIBLE, history.requireViewById<View>(R.id.container).visibility)
    }

    @Test
    fun liveTrafficShowsTheTypedPlaceWithTrafficOn() {
        // Grants location and sets a current fix, then stubs the app's geocoder to return one
        // address for lookups.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.13; longitude = 0.26; time = System.currentTimeMillis() })
        val tower = Address(Locale.US).apply { latitude = 48.8584; longitude = 2.2945; setAddressLine(0, "Eiffel Tower, Paris") }
        shadowOf((app as AppClass).appComponent.geocoderProvider.get() as Geocoder).setFromLocation(listOf(tower))

        val start = Robolectric.buildActivity(LiveTrafficStartActivity::class.java).setup().get()
        // The search key on the start screen opens live traffic with the typed text, built here
        // from the recorded intent.
        start.requireViewById<EditText>(R.id.searchEditText).apply { setText("Eiffel Tower") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val screen = Robolectric.buildActivity(LiveTrafficActivity::class.java, started()).setup().get()
        settle()

        val map = screen.map!!
        // The camera centres on the geocoded address and one marker is placed there.
        assertEquals(LatLng(48.8584, 2.2945), map.cameraPosition.target)
        assertEquals(listOf(LatLng(48.8584, 2.2945)), map.markers.map { it.position })
        assertTrue(map.isTrafficEnabled)
        // The shown destination is the geocoded address line, not the typed text.
        assertEquals("Eiffel Tower, Paris", screen.requireViewById<TextView>(R.id.destinationText).text.toString())
    }

    @Test
    fun theStartScreensSearchButtonOpensTheTypedPlaceAndRefusesAnEmptyField() {
        val start = Robolectric.buildActivity(LiveTrafficStartActivity::class.java).setup().get()
        val search = start.requireViewById<TextView>(R.id.searchButton)
        assertEquals("Search", search.text.toString())
        search.performClick()
        assertEquals(start.getString(R.string.error_enter_location), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        // Settles before the second press so work posted by the refused press has run.
        settle()
        start.requireViewById<EditText>(R.id.searchEditText).setText("Eiffel Tower")
        search.performClick()
        val opened = started()
        assertEquals(LiveTrafficActivity::class.java.name, opened.component?.className)
        // The typed text travels under the "extra" key.
        assertEquals("Eiffel Tower", opened.getStringExtra("extra"))
    }

    @Test
    fun liveTrafficTabsSwitchTheMapTypeAndAnEmptySearchIsRefused() {
        // Opened with no search text, the screen still creates its map.
        val screen = Robolectric.buildActivity(LiveTrafficActivity::class.java).setup().get()
        settle()
        val map = screen.map!!
        for ((tab, type) in listOf(R.id.thirdTab to GoogleMap.MAP_TYPE_SATELLITE, R.id.secondTab to GoogleMap.MAP_TYPE_HYBRID, R.id.firstTab to GoogleMap.MAP_TYPE_NORMAL)) {
            screen.requireViewById<View>(tab).performClick()
            assertEquals(type, map.mapType)
        }
        // Tabs read Normal, Hybrid, Satellite in layout order, matching the types set above.
        assertEquals(listOf("Normal", "Hybrid", "Satellite"), listOf(R.id.firstTab, R.id.secondTab, R.id.thirdTab).map { screen.requireViewById<TextView>(it).text.toString() })

        // A field of spaces counts as empty and is refused with a toast.
        screen.requireViewById<EditText>(R.id.searchEditText).apply { setText("   ") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(screen.getString(R.string.location_box_empty), ShadowToast.getTextOfLatestToast())
    }
}
