/*
 * Gives Room's open helper the version 1 schema. createAllTables builds the three tables on a new
 * database, dropAllTables removes the same three, and onOpen passes every opened database on to
 * RoomDB.
 */
package dao

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.soltezo.finder.planner.gss.data.local.database.RoomDB

/** Creates the app's tables (version 1) and hands the open database to Room's invalidation tracker. */
class RoomOpenDelegate(private val database: RoomDB) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets the statement run without failing where the table already exists;
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_location_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `latLng` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `routes_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` TEXT NOT NULL, `destination` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // isParking is an INTEGER column because SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `area_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `totalArea` TEXT NOT NULL, `isParking` INTEGER NOT NULL, `areaName` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `latLng` TEXT NOT NULL, `areaLatLngList` TEXT NOT NULL)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // IF EXISTS lets the drop run even where a table was never created.
        db.execSQL("DROP TABLE IF EXISTS `my_location_history`")
        db.execSQL("DROP TABLE IF EXISTS `routes_history`")
        db.execSQL("DROP TABLE IF EXISTS `area_table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // onOpen runs on every open, not only after creation, so RoomDB receives each opened
        // database.
        database.onDatabaseOpened(db)
    }
}
