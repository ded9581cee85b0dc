/*
 * Every test opens screens through open(), which runs an activity's full lifecycle and then
 * advances the main looper two seconds so posted and background work can land. The first test
 * seeds one route-history row, opens each activity in the manifest and walks its view tree with
 * faults(), so one failure lists every screen's faults at once. The others check the settings
 * rows, three map taps in the area calculator and two push messages handled by the message
 * service.
 */
package start

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.core.message_service.MessageService
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.base.AppClass
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What a person sees on the screens: rows laid out, controls with a size and a word or a picture, a map that answers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ScreensShowTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(type: Class<T>): T {
        val screen = Robolectric.buildActivity(type, Intent(app, type)).setup().get()
        // 20 steps of 100 ms give 2 s of looper time; the 10 ms real sleeps let background threads
        // post back.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        return screen
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id)!!.text.toString()

    /**
     * Hidden views show nothing even when their children would; a group shows when any child
     * shows, so a row holding only a GONE label and an image with no drawable counts as empty.
     */
    private fun shows(view: View): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank()) -> true
        view is ImageView && view.drawable != null -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it)) }
        else -> false
    }

    private fun faults(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for a view without a resource id, which is then named by its
        // class.
        val name = runCatching { app.resources.getResourceEntryName(view.id) }.getOrElse { view.javaClass.simpleName }
        if (view.hasOnClickListeners() && (view.width == 0 || view.height == 0 || !shows(view))) out += name
        if (view is EditText && view.text.isEmpty() && view.hint.isNullOrEmpty()) out += "$name (no hint)"
        // Items in the adapter but no child views means the rows were never laid out.
        if (view is RecyclerView && (view.adapter?.itemCount ?: 0) > 0 && view.childCount == 0) out += "$name (no rows)"
        if (view is ViewGroup) for (i in 0 until view.childCount) faults(view.getChildAt(i), out)
    }

    @Test
    fun everyScreenShowsItsRowsAndEachControlItListensToWithASizeAndAWordOrPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Room refuses queries on the main thread, so the insert runs on its own thread and join
        // waits for it; the row gives history lists an item to show.
        val db = (app as AppClass).appComponent.databaseProvider.get() as RoomDB
        Thread { db.getRoutesHistoryDao().insert(HistoryRouteFinderModel("Paris", "Lyon", 0, 1_700_000_000_000)) }.apply { start() }.join()
        val faults = mutableListOf<String>()
        // Every activity the manifest declares is opened, so a new screen is checked without
        // changing this test.
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!) {
            val screen = open(Class.forName(info.name).asSubclass(Activity::class.java))
            val found = mutableListOf<String>()
            faults(screen.window.decorView, found)
            if (found.isNotEmpty()) faults += "${screen.javaClass.simpleName}: $found"
        }
        assertEquals(emptyList<String>(), faults)
    }

    @Test
    fun settingsLabelsEachRowByWhatItOpensAndShowsTheVersion() {
        val settings = open(SettingsActivity::class.java)
        val language = settings.findViewById<ViewGroup>(R.id.privacyPanel)!!
        assertEquals("Language", (language.getChildAt(0) as TextView).text.toString())
        assertEquals("English", text(settings, R.id.languageFlagName))
        assertEquals("Go Premium", text(settings, R.id.langPanel))
        assertEquals("1.0", text(settings, R.id.txtCurrentVersion))

        language.performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(LanguageActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }

    @Test
    fun theAreaCalculatorsMapIsReadyAndItsTapsMakeTheArea() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val area = open(AreaCalculatorActivity::class.java)
        val map = area.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The taps make a right triangle with legs of about 111 m at the equator; only the count
        // and the unit are checked, not the area.
        map.getMapAsync { listOf(LatLng(0.0, 0.0), LatLng(0.0, 0.001), LatLng(0.001, 0.001)).forEach(it::tap) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals("3", text(area, R.id.tvPointCount))
        assertEquals(true, text(area, R.id.tvArea).endsWith("(m²)"))
    }

    @Test
    fun twoPushMessagesArrivingTogetherShowTwoNotificationsEachWithItsOwnText() {
        val service = Robolectric.buildService(MessageService::class.java).create().get()
        for (n in 1..2) service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(
            "app_url" to "https://play.google.com/store/apps/details?id=com.example.app$n", "title" to "Title $n")).build())
        ShadowLooper.idleMainLooper()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Each custom view is inflated to read its title; sorting ignores posting order, and two
        // notifications sharing one id would leave only one here.
        assertEquals(listOf("Title 1", "Title 2"), shown.map { it.contentView.apply(app, null).requireViewById<TextView>(R.id.title).text.toString() }.sorted())
    }
}
