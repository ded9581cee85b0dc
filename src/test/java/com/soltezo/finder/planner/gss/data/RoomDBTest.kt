/*
 * Exercises RoomDB's three DAOs on a database built for each test and closed after it. Route and
 * location history go through the callable classes from the dao package. Room's coroutine executor
 * runs them inside a transaction, and the integer they are given decides, by its value here,
 * whether they insert or query. Reads use raw queries ordered by timeStamp descending. Areas go
 * through suspend DAO methods and a Flow whose first value is the current rows.
 */
package com.soltezo.finder.planner.gss.data

import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import com.google.android.gms.maps.model.LatLng
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import dao.ClearHistoryCallable
import dao.DeleteHistoryRow
import dao.HistoryCallable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class RoomDBTest {
    private lateinit var db: RoomDB

    @Before
    fun open() {
        // Built with a file name instead of in memory, so closing it after each test releases it.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java, "app_database").build()
    }

    @After
    fun close() = db.close()

    /** Runs a DAO callable off the main thread, as the app's view models do. */
    private fun <T> run(callable: Callable<T>): T = runBlocking { CoroutinesRoom.execute(db, true, callable) }

    /**
     * The callables' results are cast to Long ids or model lists without a type check.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun routesAreListedNewestFirstAndDeletedById() {
        val dao = db.getRoutesHistoryDao()
        // The lambda acquires a new query for each read instead of sharing one instance.
        val query = { RoomSQLiteQuery.acquire("SELECT * FROM routes_history ORDER BY timeStamp DESC", 0) }
        // The insert returns the new row's id, kept for the delete below; timestamp 1000 is older
        // than the next row's 2000, so this row lists second.
        val older = run(HistoryCallable(4, dao, HistoryRouteFinderModel("Paris", "Lyon", 0L, 1_000L))) as Long
        run(HistoryCallable(4, dao, HistoryRouteFinderModel("Rome", "Milan", 0L, 2_000L)))
        val rows = run(HistoryCallable(5, dao, query())) as List<HistoryRouteFinderModel>
        assertEquals(listOf("Rome", "Paris"), rows.map { it.source })
        assertEquals("Lyon", rows[1].destination)

        // The id from the first insert selects the row to delete, leaving only the newer route.
        run(DeleteHistoryRow(dao, older, 2))
        assertEquals(listOf("Rome"), (run(HistoryCallable(5, dao, query())) as List<HistoryRouteFinderModel>).map { it.source })
        run(ClearHistoryCallable(dao, 2))
        assertTrue((run(HistoryCallable(5, dao, query())) as List<*>).isEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun locationsKeepTheirPointAndAreDeletedById() {
        val dao = db.getLocationHistoryDao()
        val query = { RoomSQLiteQuery.acquire("SELECT * FROM my_location_history ORDER BY timeStamp DESC", 0) }
        // Named arguments leave the id at its default, and the LatLng must survive storage.
        val first = run(HistoryCallable(2, dao, HistoryMyLocationModel(address = "Old street", timeStamp = 5L, latLng = LatLng(1.5, 2.5)))) as Long
        run(HistoryCallable(2, dao, HistoryMyLocationModel(address = "New street", timeStamp = 9L, latLng = LatLng(-33.9, 151.2))))
        val rows = run(HistoryCallable(3, dao, query())) as List<HistoryMyLocationModel>
        assertEquals(listOf("New street", "Old street"), rows.map { it.address })
        // Newest first puts the timestamp 9 row at index 0, and its negative latitude comes back
        // intact.
        assertEquals(LatLng(-33.9, 151.2), rows[0].latLng)

        run(DeleteHistoryRow(dao, first, 1))
        assertEquals(listOf("New street"), (run(HistoryCallable(3, dao, query())) as List<HistoryMyLocationModel>).map { it.address })
    }

    @Test
    fun areasAndParkingSpotsAreStoredNewestFirstAndDeleted() = runBlocking {
        val dao = db.getAreaDao()
        val polygon = arrayListOf(LatLng(0.0, 0.0), LatLng(0.0, 1.0), LatLng(1.0, 1.0))
        // insertArea's result is what deleteArea receives below.
        val area = dao.insertArea(AreaModel(title = "Field", totalArea = "12 m²", areaName = "Field", timeStamp = 1L, areaLatLngList = polygon))
        dao.insertArea(AreaModel(title = "Car", isParking = true, timeStamp = 2L, latLng = LatLng(48.8, 2.3)))
        val rows = dao.getAllAreas().first()
        assertEquals(listOf("Car", "Field"), rows.map { it.title })
        assertTrue(rows[0].isParking)
        // The polygon comes back equal in both order and values.
        assertEquals(polygon, rows[1].areaLatLngList)

        dao.deleteArea(area)
        assertEquals(listOf("Car"), dao.getAllAreas().first().map { it.title })
        dao.clearAll()
        assertTrue(dao.getAllAreas().first().isEmpty())
    }
}
