/*
 * Factory for the app's dependency graph: a single class serves every binding, and the providerId
 * fixed at construction picks what get builds. Bindings lean on each other through the
 * AppComponent. For example, the ad helpers take the consent provider, the network helper and
 * preferences, and the DAO bindings pull the Room database from databaseProvider. Bindings that
 * need a context pass it to ProvisionChecks.checkProvided before using it.
 */
package app.base

import android.content.Context
import android.hardware.SensorManager
import android.location.Geocoder
import android.net.ConnectivityManager
import app.ads.AppOpenManager
import app.ads.InterstitialManager
import app.ads2.NativeAdHelper
import app.checks.ProvisionChecks
import app.di.provider.InstanceProvider
import app.feature.AdsManager
import app.main.ConsentHelper
import app.main.MapController
import app.main.PremiumViewModel
import app.network.NetworkMonitor
import androidx.room.Room
import app.shared.SharedState
import com.bumptech.glide.Glide
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DependencyProvider(
    private val component: AppComponent,
    private val providerId: Int
) : InstanceProvider {

    /**
     * Nothing is cached in this class; every call runs its branch again. So id 5 gives a new
     * CoroutineScope, id 14 a new LocationRequest and id 15 a new SharedState each time.
     */
    override fun get(): Any = when (providerId) {

        0 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            // 2132017192: preferences file name string resource
            context.getSharedPreferences(
                context.getString(2132017192), Context.MODE_PRIVATE
            )
        }

        1 -> AppOpenManager(component.preferences(), component.internetController())

        2 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        // Takes its ConnectivityManager from the component's provider, not straight from the
        // context.
        3 -> NetworkMonitor(component.connectivityManagerProvider.get() as ConnectivityManager)

        4 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            PremiumViewModel(
                context,
                component.internetController(),
                component.preferences(),
                component.scopeProvider.get() as CoroutineScope,
            )
        }

        5 -> {
            // Each call yields a new scope on Dispatchers.IO that is not tied to any lifecycle.
            val scope = CoroutineScope(Dispatchers.IO)
            ProvisionChecks.checkProvided(scope)
            scope
        }

        6 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            ConsentHelper(context, component.scopeProvider.get() as CoroutineScope)
        }

        7 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            Glide.with(context)
        }

        8 -> AdsManager(
            component.consentProvider.get() as ConsentHelper,
            component.internetController(),
            component.preferences()
        )

        9 -> {
            val internet = component.internetController()
            val pref = component.preferences()
            NativeAdHelper(
                component.consentProvider.get() as ConsentHelper,
                internet,
                pref
            )
        }

        10 -> {
            val pref = component.preferences()
            val internet = component.internetController()
            InterstitialManager(
                component.consentProvider.get() as ConsentHelper,
                internet,
                pref
            )
        }

        11 -> {
            val source = component.locationRepository()
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            MapController(source, context)
        }

        12 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            Geocoder(context, Locale.getDefault())
        }

        13 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            LocationServices.getFusedLocationProviderClient(context)
        }

        // High-accuracy priority with a 0 ms interval and a 0 m minimum distance, so no time or
        // distance throttling is requested.
        14 -> LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L)
            .setMinUpdateDistanceMeters(0f)
            .build()

        15 -> SharedState()

        16 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            // The context is checked, but the value returned is the component's location
            // repository.
            component.locationRepository()
        }

        17 -> {
            // Bindings 17, 19 and 20 each take the RoomDB from databaseProvider and return one DAO
            // from it.
            val room = component.databaseProvider.get() as RoomDB
            val dao = room.getRoutesHistoryDao()
            ProvisionChecks.checkProvided(dao)
            dao
        }

        18 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            // Builds the database stored as "app_database", with no migrations or callbacks
            // configured.
            Room.databaseBuilder(
                context,
                RoomDB::class.java,
                "app_database"
            ).build()
        }

        19 -> {
            val room = component.databaseProvider.get() as RoomDB
            val dao = room.getLocationHistoryDao()
            ProvisionChecks.checkProvided(dao)
            dao
        }

        20 -> {
            val room = component.databaseProvider.get() as RoomDB
            val dao = room.getAreaDao()
            ProvisionChecks.checkProvided(dao)
            dao
        }

        21 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            LocationServices.getFusedOrientationProviderClient(context)
        }

        // The argument is the sampling period in microseconds: 20000 µs is 20 ms, about 50 updates
        // per second.
        22 -> DeviceOrientationRequest.Builder(20000L).build()

        23 -> {
            val context = component.contextModule.context
            ProvisionChecks.checkProvided(context)
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }

        else -> throw AssertionError(providerId)
    }
}
