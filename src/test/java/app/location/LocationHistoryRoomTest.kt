/*
 * Checks location history end to end on an in-memory Room database. Rows inserted through
 * HistoryRepository must be listed newest first by LocationHistoryViewModel, and a click on one
 * row must leave only the other.
 */
package app.location

import androidx.room.Room
import app.location.history.ItemClickEvent
import app.location.history.LoadEvent
import app.location.history.LocationHistoryViewModel
import app.util.HistoryRepository
import com.google.android.gms.maps.model.LatLng
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LocationHistoryRoomTest {
    /**
     * The in-memory database vanishes when closed, and main-thread queries are allowed so the test
     * thread can read and write directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java)
        .allowMainThreadQueries().build()
    private val repository = HistoryRepository(db)

    @After
    fun close() = db.close()

    private fun <T> settle(read: () -> T): T {
        // Fifty rounds of idling the main looper and sleeping 20 ms give background work about a
        // second to post its results.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return read()
    }

    @Test
    fun savedLocationsAreListedNewestFirstAndDeleted() {
        val now = System.currentTimeMillis()
        // An id of 0 gives each insert a new id, and timestamps a minute apart fix the expected
        // order.
        repository.locations.insert(HistoryMyLocationModel(0L, "Old Town", now - 60_000L, LatLng(51.13, 0.26)))
        repository.locations.insert(HistoryMyLocationModel(0L, "Harbour", now, LatLng(50.8, -1.1)))
        val vm = LocationHistoryViewModel(repository)
        vm.onEvent(LoadEvent)
        val listed = settle { vm.state.value.historyList }
        assertEquals(listOf("Harbour", "Old Town"), listed.map { it.address })
        assertEquals(LatLng(50.8, -1.1), listed[0].latLng)

        // Clicks the newest row's id; the test expects only the older row to remain.
        vm.onEvent(ItemClickEvent(listed[0].id))
        assertEquals(listOf("Old Town"), settle { vm.state.value.historyList }.map { it.address })
    }
}
