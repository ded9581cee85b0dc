/*
 * Drives the area calculator, its history screen and the parking reminder under Robolectric, with
 * a granted location pinned at the middle of a small square. Points are tapped on the calculator's
 * map and the area text read in square metres or hectares, including undo, redo, the details
 * dialog and saving under a name. The history is reached from the calculator and from the parking
 * screen, its rows are read after a forced layout, and a chosen row is fed back to the calculator
 * as its activity result. The parking map's three tabs are checked against map type and label.
 */
package routes

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import com.soltezo.finder.planner.gss.ui.base.AppClass
import gardevik.InsertArea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

/** The area calculator, its history and the parking reminder, used from their screens. */
@RunWith(RobolectricTestRunner::class)
class AreaScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Corners of a square 0.001 degrees on each side at the origin, listed in order around the
     * edge so the first three form half of it.
     */
    private val square = arrayOf(LatLng(0.0, 0.0), LatLng(0.0, 0.001), LatLng(0.001, 0.001), LatLng(0.001, 0.0))

    /**
     * Runs before each test: grants both location permissions, enables GPS and sets a current fix
     * at 0.0005, 0.0005, the square's centre.
     */
    @Before
    fun located() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 0.0005; longitude = 0.0005; time = System.currentTimeMillis() })
    }

    /**
     * Polls up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds,
     * stopping once done is true; it does not fail when time runs out, leaving that to the
     * assertions.
     */
    private fun settle(done: () -> Boolean) {
        repeat(250) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /**
     * With no intent given it builds one naming the activity class.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /**
     * The map arrives asynchronously, so taps wait until the calculator's map field is set.
     */
    private fun calculator() = open(AreaCalculatorActivity::class.java).also { c -> settle { c.map != null } }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.press(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Reads a view from the most recently shown dialog; the dialog must already be showing.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById<View>(id)!!

    /**
     * Forces a layout at 1080 wide and up to 1920 high so the list creates its row views, then
     * returns them in screen order.
     */
    private fun rows(history: Activity): List<View> {
        val list = history.findViewById<RecyclerView>(R.id.recyclerview)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map(list::getChildAt)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun mapTapsMeasureTheAreaWhichIsDetailedAndSavedByName() {
        val calc = calculator()
        // Three corners make a right triangle of half the square, read as 6182.17 m².
        square.take(3).forEach { calc.map!!.tap(it) }
        assertEquals("6182.17 (m²)", calc.text(R.id.tvArea))
        calc.press(R.id.tvHectare)
        // Switching to hectares divides by 10,000: 6182.17 m² is 0.618 ha, shown as 0.62.
        assertEquals("0.62 (ha)", calc.text(R.id.tvArea))
        calc.map!!.tap(square[3])
        // The fourth corner closes the square, doubling the area to 1.24 ha; undo drops that point
        // and redo restores it.
        assertEquals("1.24 (ha)", calc.text(R.id.tvArea))
        calc.press(R.id.ivUndo)
        assertEquals("0.62 (ha)", calc.text(R.id.tvArea))
        calc.press(R.id.ivRedo)
        assertEquals("1.24 (ha)", calc.text(R.id.tvArea))

        calc.press(R.id.tvDetails)
        // The details dialog writes the same value without the space before the unit.
        assertEquals("1.24(ha)", (dialogView(R.id.allAreaTxt) as TextView).text.toString())

        calc.press(R.id.btnSave)
        (dialogView(R.id.txtRouteName) as EditText).setText("Garden")
        dialogView(R.id.imgSave).performClick()
        // Saving finishes off the test thread, so the list is awaited before comparing name and
        // area text.
        settle { calc.viewModel.state.value.historyList.isNotEmpty() }
        assertEquals(listOf("Garden" to "1.24 (ha)"), calc.viewModel.state.value.historyList.map { it.title to it.totalArea })
    }

    @Test
    fun theHistoryOpenedFromTheCalculatorListsDeletesAndReopensAreas() {
        val calc = calculator()
        // Timestamps 1 and 2 fix the order; the history lists the larger timestamp first.
        calc.viewModel.handleAction(InsertArea(AreaModel(title = "Field", totalArea = "6182.17 (m²)", timeStamp = 1, areaLatLngList = ArrayList(square.take(3)))))
        calc.viewModel.handleAction(InsertArea(AreaModel(title = "Garden", totalArea = "12364.35 (m²)", timeStamp = 2, areaLatLngList = arrayListOf(*square))))
        settle { calc.viewModel.state.value.historyList.size == 2 }

        // The history is started for a result, which the test later delivers back by hand.
        calc.press(R.id.ivHistory)
        val opened = shadowOf(calc).nextStartedActivityForResult
        val history = open(AreaCalculatorHistoryActivity::class.java, opened.intent)
        settle { rows(history).size == 2 }
        assertEquals(listOf("Garden" to "12364.35 (m²)", "Field" to "6182.17 (m²)"), rows(history).map { it.text(R.id.tvAreaTitle) to it.text(R.id.tvAreaSubtitle) })

        // Row 1 is the older Field entry; its first action asks for confirmation before deleting.
        rows(history)[1].findViewById<View>(R.id.ivFirstAction)!!.performClick()
        dialogView(R.id.confirmButton).performClick()
        settle { rows(history).size == 1 }
        assertEquals(listOf("Garden"), rows(history).map { it.text(R.id.tvAreaTitle) })

        // Tapping a row finishes the history with a result carrying that area.
        rows(history)[0].performClick()
        assertTrue(history.isFinishing)
        shadowOf(calc).receiveResult(opened.intent, shadowOf(history).resultCode, shadowOf(history).resultIntent)
        // The returned area's four points are loaded back along with its stored area text.
        settle { calc.text(R.id.tvPointCount) == "4" }
        assertEquals("12364.35 (m²)", calc.text(R.id.tvArea))
    }

    @Test
    fun aSavedParkingSpotShowsInTheParkingList() {
        // The geocoder from the app component returns this one address for any location lookup, so
        // the parking screen shows it.
        shadowOf((app as AppClass).appComponent.geocoderProvider.get() as Geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "1 Harbour Road"); latitude = 0.0005; longitude = 0.0005 }))
        val parking = open(ParkingReminderActivity::class.java)
        settle { parking.text(R.id.addressText) == "1 Harbour Road" }

        // Pressing btnCloseAd here opens the dialog that names and saves the spot.
        parking.press(R.id.btnCloseAd)
        (dialogView(R.id.inputField) as EditText).setText("Level 2")
        dialogView(R.id.saveButton).performClick()
        parking.press(R.id.tvCpViewFile)
        val history = open(AreaCalculatorHistoryActivity::class.java, shadowOf(parking).nextStartedActivity)
        settle { rows(history).isNotEmpty() }
        // A parking row shows its name as the title and the looked-up address as the subtitle.
        assertEquals(listOf("Level 2" to "1 Harbour Road"), rows(history).map { it.text(R.id.tvAreaTitle) to it.text(R.id.tvAreaSubtitle) })
    }

    @Test
    fun theParkingMapSwitchesBetweenItsThreeTypes() {
        val parking = open(ParkingReminderActivity::class.java)
        settle { parking.googleMap != null }
        // Each tab sets its map type and copies its own text into the map label.
        for ((tab, type) in listOf(R.id.thirdTab to GoogleMap.MAP_TYPE_SATELLITE, R.id.secondTab to GoogleMap.MAP_TYPE_HYBRID, R.id.firstTab to GoogleMap.MAP_TYPE_NORMAL)) {
            parking.press(tab)
            assertEquals(type, parking.googleMap!!.mapType)
            assertEquals(parking.text(tab), parking.text(R.id.tvMapLabel))
        }
    }
}
