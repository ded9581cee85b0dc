package app.base

import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import android.net.ConnectivityManager
import app.binding.GroupItemBinding
import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import app.network.NetworkMonitor
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Root of the graph. Each provider wraps one DependencyProvider id and is cached, so every id
 * gives one instance for the whole app.
 */
class AppComponent(@JvmField val contextModule: ContextModule) {

    class ContextModule(@JvmField val context: Context)

    private fun cached(id: Int): Provider<Any> = DoubleCheck.provider(DependencyProvider(this, id))

    @JvmField val sharedPreferencesProvider = cached(0)
    @JvmField val appOpenManagerProvider = cached(1)
    @JvmField val connectivityManagerProvider = cached(2)
    @JvmField val networkMonitorProvider = cached(3)
    @JvmField val purchaseHelperProvider = cached(4)
    @JvmField val scopeProvider = cached(5)
    @JvmField val consentProvider = cached(6)
    @JvmField val glideProvider = cached(7)
    @JvmField val adsManagerProvider = cached(8)
    @JvmField val nativeAdProvider = cached(9)
    @JvmField val interstitialProvider = cached(10)
    @JvmField val trafficProvider = cached(11)
    @JvmField val geocoderProvider = cached(12)
    @JvmField val locationClientProvider = cached(13)
    @JvmField val locationRequestProvider = cached(14)
    @JvmField val sharedStateProvider = cached(15)
    @JvmField val locationProviderProvider = cached(16)
    @JvmField val routeDaoProvider = cached(17)
    @JvmField val databaseProvider = cached(18)
    @JvmField val locationDaoProvider = cached(19)
    @JvmField val areaDaoProvider = cached(20)
    @JvmField val orientationClientProvider = cached(21)
    @JvmField val orientationRequestProvider = cached(22)
    @JvmField val sensorManagerProvider = cached(23)

    private val internetController: TypedDelegate by lazy {
        TypedDelegate(connectivityManagerProvider.get() as ConnectivityManager)
    }
    private val preferences: PurchaseManager by lazy {
        PurchaseManager(sharedPreferencesProvider.get() as SharedPreferences)
    }
    private val groupItemBinding: GroupItemBinding by lazy {
        GroupItemBinding(
            contextModule.context,
            locationClientProvider.get() as FusedLocationProviderClient,
            locationRequestProvider.get() as LocationRequest,
            geocoderProvider.get() as Geocoder
        )
    }

    fun internetController(): TypedDelegate = internetController

    fun preferences(): PurchaseManager = preferences

    fun networkMonitor(): NetworkMonitor = networkMonitorProvider.get() as NetworkMonitor

    fun groupItemBinding(): GroupItemBinding = groupItemBinding

    fun routerDependency(): Context = contextModule.context
}
