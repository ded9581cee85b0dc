/*
 * Checks the area view model against a real Room database held in memory: inserts of area and
 * parking rows each show their own toast, both kinds come back in the state's history list with
 * isParking kept, and deleting by id removes just that row. Because the work finishes off the test
 * thread, the settle helpers keep idling the main looper and sleeping before reading.
 */
package routes

import androidx.room.Room
import app.util.HistoryRepository
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import gardevik.DeleteAreaEvent
import gardevik.GardeVikViewModel
import gardevik.InsertArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AreaParkingRoomTest {
    /**
     * An in-memory database starts empty for each test instance; main-thread queries are allowed
     * so Room does not reject calls made from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Runs 50 rounds of idling and a 20 ms sleep, about one second, before reading once.
     */
    private fun <T> settle(read: () -> T): T {
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return read()
    }

    /**
     * Polls up to 250 rounds, about five seconds, and returns as soon as done accepts the value;
     * after that it returns the last read anyway.
     */
    private fun <T> settleUntil(done: (T) -> Boolean, read: () -> T): T {
        repeat(250) { if (done(read())) return read(); ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return read()
    }

    @Test
    fun areaAndParkingRowsAreStoredAndToldApart() {
        val vm = GardeVikViewModel(HistoryRepository(db))
        vm.handleAction(InsertArea(AreaModel(title = "Garden", totalArea = "120 m²")))
        assertEquals("Area saved", settle { ShadowToast.getTextOfLatestToast() })
        vm.handleAction(InsertArea(AreaModel(title = "Level 2", isParking = true)))
        assertEquals("Parking saved", settle { ShadowToast.getTextOfLatestToast() })

        val rows = settleUntil({ it.size == 2 }) { vm.state.value.historyList }
        assertEquals(mapOf("Garden" to false, "Level 2" to true), rows.associate { it.title to it.isParking })

        // Deleting by the parking row's id leaves only the area row.
        vm.handleAction(DeleteAreaEvent(rows.first { it.isParking }.id))
        assertEquals(listOf("Garden"), settle { vm.state.value.historyList }.map { it.title })
    }
}
