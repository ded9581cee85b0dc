/*
 * Declares the app's Room database, its three DAOs, a hook run on open and its own wipe of every
 * table.
 */
package com.soltezo.finder.planner.gss.data.local.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.LocationDataSource
import dao.AreaDao
import dao.RoutesHistoryDao

/**
 * The app's database: my_location_history, routes_history and area_table. Room.databaseBuilder finds RoomDB_Impl
 * beside it by name.
 */
abstract class RoomDB : RoomDatabase() {
    abstract fun getRoutesHistoryDao(): RoutesHistoryDao

    abstract fun getLocationHistoryDao(): LocationDataSource

    abstract fun getAreaDao(): AreaDao

    /** Called by RoomOpenDelegate when the database opens, so that the invalidation tracker watches its tables. */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    override fun clearAllTables() {
        // One transaction, so a failure part-way rolls back and no table is left half cleared.
        runInTransaction {
            for (table in arrayOf("my_location_history", "routes_history", "area_table")) {
                // Deletes rows only; the tables themselves stay.
                openHelper.writableDatabase.execSQL("DELETE FROM `$table`")
            }
        }
    }
}
