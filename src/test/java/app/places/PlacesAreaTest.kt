/*
 * Checks the place data loaders and three place screens. CountryLoader, RawPlacesLoader and
 * PlacesLoader read their lists through a ContextHolder, and each entry's image name must resolve
 * to a drawable. The screen tests open StreetViewActivity, FamousPlacesActivity and
 * NearbyPlacesActivity under Robolectric and poll the main looper until their lists fill. They lay
 * out the list to read rows, then check which activity a row click starts, how a search typed
 * before the lists arrive is applied, and whether the banner slot shows before and after a
 * purchase.
 */
package app.places

import android.app.Application
import app.context.ContextHolder
import app.delegate.PurchaseManager
import app.location.CountryLoader
import app.location.PlacesLoader
import app.location.RawPlacesLoader
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import com.soltezo.finder.planner.gss.ui.base.AppClass
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewSubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlacesAreaTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val holder = ContextHolder(context)

    /**
     * getIdentifier returns 0 when no drawable has that name, which the assertions rule out.
     */
    private fun drawable(name: String) = context.resources.getIdentifier(name, "drawable", context.packageName)

    @Test
    fun countriesComeWithTheirStreetViewPlaces() {
        val usa = CountryLoader(holder).load().single { it.name == "USA" }
        assertNotEquals(0, drawable(usa.countryImage))
        val square = usa.places.single { it.name == "Times Square" }
        // Country places carry a placeUrl whose viewpoint query repeats the latLng string.
        assertEquals("40.7580,-73.9855", square.latLng)
        assertTrue(square.placeUrl.endsWith("viewpoint=40.7580,-73.9855"))
        assertNotEquals(0, drawable(square.imageRes))
    }

    @Test
    fun wondersAndOtherPlacesAreRead() {
        val wonders = RawPlacesLoader(holder).load()
        assertEquals(7, wonders.size)
        assertEquals("27.1751,78.0421", wonders.single { it.name == "Taj Mahal" }.latLng)
        val others = PlacesLoader(holder).load()
        assertTrue(others.any { it.name == "Eiffel Tower" && it.latLng == "48.8584,2.2945" })
        // Wonders and other places share the rule of an empty placeUrl and a drawable that
        // resolves.
        assertTrue((wonders + others).all { it.placeUrl == "" && drawable(it.imageRes) != 0 })
    }

    @Test
    fun aCountryRowOpensItsPlaces() {
        val screen = Robolectric.buildActivity(StreetViewActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.placesRecycler)
        // Up to 100 rounds of idling plus a 20 ms sleep, about two seconds, wait for the adapter
        // to fill; a list still empty after that fails on the null first row.
        repeat(100) { if (list.adapter!!.itemCount == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        val country = row.requireViewById<TextView>(R.id.tvPlaceTitle).text.toString()
        // The row's country title must arrive as the country extra of a StreetViewSubActivity
        // start.
        row.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(StreetViewSubActivity::class.java.name, opened.component?.className)
        assertEquals(country, opened.getStringExtra("country"))
    }

    @Test
    fun famousPlacesEditedAfterTheListsArriveFilterTheArrivedLists() {
        val controller = Robolectric.buildActivity(FamousPlacesActivity::class.java).create()
        val screen = controller.get()
        // The search text is set after create but before start, so the query is already in place
        // when the lists are loaded.
        screen.binding.searchInput.setText("ta")
        controller.start().resume().visible()
        repeat(100) { if (screen.viewModel.state.value.sevenWondersList.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        ShadowLooper.idleMainLooper()
        // Changing the query after the lists arrived must refilter the lists already held.
        screen.binding.searchInput.setText("taj")
        val list = screen.binding.sevenWondersRecycler
        // Waits until launchJob has completed and the adapter holds one row, checking both because
        // the row count alone can match before the job for the new text finishes.
        repeat(100) { if (screen.launchJob?.isCompleted != true || list.adapter!!.itemCount != 1) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        list.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.rootView.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Taj Mahal"), (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.tvPlaceTitle).text.toString() })
    }

    @Test
    fun theNearbyBannerPlaceIsKeptForAdsAndGoneForPremium() {
        // Each call builds a new activity, so the second one reads the purchase flag written in
        // between.
        fun banner() = Robolectric.buildActivity(NearbyPlacesActivity::class.java).setup().get().binding.adContainer.visibility
        assertEquals(View.VISIBLE, banner())
        (context as AppClass).mySharedPreference.preferences.edit().putBoolean(PurchaseManager.IS_APP_PURCHASED_KEY, true).commit()
        // The flag was committed synchronously just above, so this new screen reads it as
        // purchased and hides the slot.
        assertEquals(View.GONE, banner())
    }
}
