/*
 * Runs the route history view model against an in-memory Room database: two routes a day apart are
 * inserted, listed newest first, one is deleted by id, then the whole history is cleared. Each
 * read waits through settle, since the view model's database work finishes off the test thread and
 * reaches the state later.
 */
package routes

import androidx.room.Room
import app.routes.ClearHistoryEvent
import app.routes.DeleteHistoryEvent
import app.routes.InsertRoute
import app.routes.RouteHistoryViewModel
import app.util.HistoryRepository
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RoutesHistoryRoomTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java)
        .allowMainThreadQueries().build()
    private val repository = HistoryRepository(db)

    @After
    fun close() = db.close()

    /**
     * Runs 50 rounds of idling and a 20 ms sleep, about one second, then reads once.
     */
    private fun <T> settle(read: () -> T): T {
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return read()
    }

    @Test
    fun routesAreListedNewestFirstAndDeleted() {
        val vm = RouteHistoryViewModel(repository)
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
        val day = 24 * 60 * 60 * 1000L
        vm.dispatch(InsertRoute(HistoryRouteFinderModel("Home", "Office", 0L, System.currentTimeMillis() - day)))
        vm.dispatch(InsertRoute(HistoryRouteFinderModel("Office", "Park", 0L, System.currentTimeMillis())))
        val listed = settle { vm.state.value.historyList }
        // The route stored a day earlier comes second, so order follows the last argument, the
        // time.
        assertEquals(listOf("Park", "Office"), listed.map { it.destination })

        // Index 0 is the newest route, Office to Park.
        vm.dispatch(DeleteHistoryEvent(listed[0].id))
        assertEquals(listOf("Office"), settle { vm.state.value.historyList }.map { it.destination })
        vm.dispatch(ClearHistoryEvent)
        assertEquals(0, settle { vm.state.value.historyList }.size)
    }
}
