package routes

import androidx.room.Room
import app.routes.ClearHistoryEvent
import app.routes.DeleteHistoryEvent
import app.routes.InsertRoute
import app.routes.RouteHistoryViewModel
import app.util.HistoryRepository
import com.google.android.gms.maps.model.LatLng
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import gardevik.GardeVikViewModel
import gardevik.InsertArea
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

// Needs the Room layer (RoomDB, HistoryRouteFinderModel, the two DAOs): move to src/test/java with it.
@RunWith(RobolectricTestRunner::class)
class RoutesHistoryRoomTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java)
        .allowMainThreadQueries().build()
    private val repository = HistoryRepository(db)

    @After
    fun close() = db.close()

    private fun <T> settle(read: () -> T): T {
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        return read()
    }

    @Test
    fun routesAreListedNewestFirstAndDeleted() {
        val vm = RouteHistoryViewModel(repository)
        val day = 24 * 60 * 60 * 1000L
        vm.dispatch(InsertRoute(HistoryRouteFinderModel("Home", "Office", 0L, System.currentTimeMillis() - day)))
        vm.dispatch(InsertRoute(HistoryRouteFinderModel("Office", "Park", 0L, System.currentTimeMillis())))
        val listed = settle { vm.state.value.historyList }
        assertEquals(listOf("Park", "Office"), listed.map { it.destination })

        vm.dispatch(DeleteHistoryEvent(listed[0].id))
        assertEquals(listOf("Office"), settle { vm.state.value.historyList }.map { it.destination })
        vm.dispatch(ClearHistoryEvent)
        assertEquals(0, settle { vm.state.value.historyList }.size)
    }

    @Test
    fun areaAndParkingRowsAreToldApart() {
        val vm = GardeVikViewModel(repository)
        vm.handleAction(InsertArea(AreaModel(title = "Field", totalArea = "12.50 m²")))
        vm.handleAction(InsertArea(AreaModel(title = "Car", isParking = true, areaName = "Main St 1", latLng = LatLng(1.0, 2.0))))
        val rows = settle { vm.state.value.historyList }
        assertEquals(listOf("Field"), rows.filter { !it.isParking }.map { it.title })
        val parking = rows.single { it.isParking }
        assertEquals("Main St 1", parking.areaName)
        assertEquals(LatLng(1.0, 2.0), runBlocking { repository.dao.getAllAreas().first() }.single { it.isParking }.latLng)
    }
}
