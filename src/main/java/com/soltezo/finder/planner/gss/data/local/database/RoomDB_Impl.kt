/*
 * Concrete Room database that builds its SQLite open helper, tracks changes on three tables and
 * hands out one lazily created instance of each of three DAO classes. Room calls createOpenHelper
 * and createInvalidationTracker while building the database, and the DAO getters may then be
 * called from any thread. Each getter uses double-checked locking on this object with a volatile
 * field, so concurrent first calls create only one DAO and later calls skip the lock.
 */
package com.soltezo.finder.planner.gss.data.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.LocationDataSource
import dao.RoomOpenDelegate
import dao.AreaDao
import dao.RoutesHistoryDao

class RoomDB_Impl : RoomDB() {
    /**
     * Cached DAO, null until the first getter call; volatile so a value written inside the lock is
     * seen by readers outside it.
     */
    @Volatile
    @JvmField
    var locationHistoryDao: LocationDataSource? = null

    @Volatile
    @JvmField
    var areaDao: AreaDao? = null

    @Volatile
    @JvmField
    var routesHistoryDao: RoutesHistoryDao? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // Change notifications are raised only for these three table names, and no shadow or view
        // tables are mapped.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "my_location_history",
            "routes_history",
            "area_table"
        )
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback =
            RoomOpenHelper(
                config,
                RoomOpenDelegate(this),
                "d0760791097ea715dc78ff25a7dcbdf6",
                "497b40ce9ebfe965a83f1000c06df25f"
            )
        // The false argument means the helper is not built with the no-backup directory option.
        val _helperConfig =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        return config.sqliteOpenHelperFactory.create(_helperConfig)
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Each DAO class maps to an empty list, declaring that none of them needs a type converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(LocationDataSource::class.java, emptyList())
        _typeConvertersMap.put(AreaDao::class.java, emptyList())
        _typeConvertersMap.put(RoutesHistoryDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getRoutesHistoryDao(): RoutesHistoryDao {
        if (routesHistoryDao != null) {
            return routesHistoryDao!!
        } else {
            synchronized(this) {
                // Checked again inside the lock because another thread may have created the DAO
                // after the unlocked check.
                if (routesHistoryDao == null) {
                    routesHistoryDao = RoutesHistoryDao(this)
                }

                return routesHistoryDao!!
            }
        }
    }

    override fun getLocationHistoryDao(): LocationDataSource {
        if (locationHistoryDao != null) {
            return locationHistoryDao!!
        } else {
            synchronized(this) {
                if (locationHistoryDao == null) {
                    locationHistoryDao = LocationDataSource(this)
                }

                return locationHistoryDao!!
            }
        }
    }

    override fun getAreaDao(): AreaDao {
        if (areaDao != null) {
            return areaDao!!
        } else {
            synchronized(this) {
                if (areaDao == null) {
                    areaDao = AreaDao(this)
                }

                return areaDao!!
            }
        }
    }
}
