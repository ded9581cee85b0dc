package app.places

import android.app.Application
import app.context.ContextHolder
import app.location.CountryLoader
import app.location.PlacesLoader
import app.location.RawPlacesLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlacesAreaTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val holder = ContextHolder(context)

    private fun drawable(name: String) = context.resources.getIdentifier(name, "drawable", context.packageName)

    @Test
    fun countriesComeWithTheirStreetViewPlaces() {
        val usa = CountryLoader(holder).load().single { it.name == "USA" }
        assertNotEquals(0, drawable(usa.countryImage))
        val square = usa.places.single { it.name == "Times Square" }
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
        assertTrue((wonders + others).all { it.placeUrl == "" && drawable(it.imageRes) != 0 })
    }
}
