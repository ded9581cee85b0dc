/*
 * Every provider field is wrapped at construction, but its DependencyProvider runs only on the
 * first get(), after which DoubleCheck returns the same object. The lazy helpers build a network
 * delegate, a purchase store and a location repository from those cached results on first read.
 * The many alias fields and functions hand out these same objects under other names, not separate
 * copies. Only historyRepository creates a new object per call, around the cached database.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import android.net.ConnectivityManager
import app.ads.AppOpenManager
import app.ads.InterstitialManager
import app.ads2.NativeAdHelper
import app.binding.LocationRepository
import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import app.feature.AdsManager
import app.main.ConsentHelper
import app.main.MapController
import app.main.PremiumViewModel
import app.network.NetworkMonitor
import app.util.HistoryRepository
import com.soltezo.finder.planner.gss.data.local.database.RoomDB
import com.google.android.gms.location.FusedLocationProviderClient
import com.bumptech.glide.RequestManager
import com.google.android.gms.location.LocationRequest
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * Root of the graph. Each provider wraps one DependencyProvider id and is cached, so every id
 * gives one instance for the whole app.
 */
class AppComponent(@JvmField val contextModule: ContextModule) {

    /**
     * applicationContext is read from the stored context on each access; the stored context itself
     * is what the other members use.
     */
    class ContextModule(@JvmField val context: Context) {
        val applicationContext: Context get() = context.applicationContext
    }

    /**
     * DoubleCheck runs the wrapped get() once and caches the result. The cast is unchecked, so a
     * wrong type shows up only where a value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> cached(id: Int): Provider<T> = DoubleCheck.provider(DependencyProvider(this, id)) as Provider<T>

    /**
     * Each id must match what DependencyProvider builds for that number; shifting an id changes
     * which object a field returns.
     */
    @JvmField val sharedPreferencesProvider: Provider<SharedPreferences> = cached(0)
    @JvmField val appOpenManagerProvider: Provider<AppOpenManager> = cached(1)
    @JvmField val connectivityManagerProvider: Provider<ConnectivityManager> = cached(2)
    @JvmField val networkMonitorProvider: Provider<NetworkMonitor> = cached(3)
    @JvmField val purchaseHelperProvider: Provider<PremiumViewModel> = cached(4)
    @JvmField val scopeProvider: Provider<CoroutineScope> = cached(5)
    @JvmField val consentProvider: Provider<ConsentHelper> = cached(6)
    @JvmField val glideProvider: Provider<RequestManager> = cached(7)
    @JvmField val adsManagerProvider: Provider<AdsManager> = cached(8)
    @JvmField val nativeAdProvider: Provider<NativeAdHelper> = cached(9)
    @JvmField val interstitialProvider: Provider<InterstitialManager> = cached(10)
    @JvmField val trafficProvider: Provider<MapController> = cached(11)
    /**
     * These are typed Any, so readers cast the result, as the lazy fields below do.
     */
    @JvmField val geocoderProvider: Provider<Any> = cached(12)
    @JvmField val locationClientProvider: Provider<Any> = cached(13)
    @JvmField val locationRequestProvider: Provider<Any> = cached(14)
    @JvmField val sharedStateProvider: Provider<Any> = cached(15)
    @JvmField val locationProviderProvider: Provider<Any> = cached(16)
    @JvmField val routeDaoProvider: Provider<Any> = cached(17)
    @JvmField val databaseProvider: Provider<Any> = cached(18)
    @JvmField val locationDaoProvider: Provider<Any> = cached(19)
    @JvmField val areaDaoProvider: Provider<Any> = cached(20)
    @JvmField val orientationClientProvider: Provider<Any> = cached(21)
    @JvmField val orientationRequestProvider: Provider<Any> = cached(22)
    @JvmField val sensorManagerProvider: Provider<Any> = cached(23)

    /**
     * by lazy defaults to synchronized, so concurrent first reads still build one delegate, which
     * every TypedDelegate function returns.
     */
    private val internetController: TypedDelegate by lazy {
        TypedDelegate(connectivityManagerProvider.get() as ConnectivityManager)
    }
    /**
     * Built once from the cached preferences; every PurchaseManager function returns this one
     * object.
     */
    private val preferences: PurchaseManager by lazy {
        PurchaseManager(sharedPreferencesProvider.get() as SharedPreferences)
    }
    /**
     * The first read resolves the client, request and geocoder providers. Each as cast throws
     * ClassCastException if its id builds another type.
     */
    private val locationRepository: LocationRepository by lazy {
        LocationRepository(
            contextModule.context,
            locationClientProvider.get() as FusedLocationProviderClient,
            locationRequestProvider.get() as LocationRequest,
            geocoderProvider.get() as Geocoder
        )
    }

    // The providers and provide methods under the names the screens' injection code uses.
    @JvmField val premiumViewModelProvider = purchaseHelperProvider
    /**
     * Like the field above, these aliases hold the very provider object of their source, so get()
     * under either name returns one cached instance.
     */
    @JvmField val currentModeProvider = purchaseHelperProvider
    @JvmField val consentHelperProvider = consentProvider
    @JvmField val consentManagerProvider = consentProvider
    @JvmField val glideManagerProvider = glideProvider
    @JvmField val adManagerProvider = adsManagerProvider
    @JvmField val nativeAdHelperProvider = nativeAdProvider
    @JvmField val interstitialManagerProvider = interstitialProvider
    val applicationContextModule: ContextModule get() = contextModule

    fun provideInternetController(): TypedDelegate = internetController

    fun provideRouter(): TypedDelegate = internetController

    fun appService(): TypedDelegate = internetController

    fun providePrefs(): PurchaseManager = preferences

    fun providePreferences(): PurchaseManager = preferences

    fun appPreferences(): PurchaseManager = preferences

    fun analyticsLogger(): PurchaseManager = preferences

    fun internetController(): TypedDelegate = internetController

    fun preferences(): PurchaseManager = preferences

    /**
     * get() returns the cached monitor built for id 3.
     */
    fun networkMonitor(): NetworkMonitor = networkMonitorProvider.get() as NetworkMonitor

    fun locationRepository(): LocationRepository = locationRepository

    /**
     * Builds a new repository on each call; only the database beneath it is cached.
     */
    fun historyRepository(): HistoryRepository = HistoryRepository(databaseProvider.get() as RoomDB)

    /**
     * Returns the module's context as given, not its application context.
     */
    fun routerDependency(): Context = contextModule.context
}
