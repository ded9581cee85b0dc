/*
 * Shows a Google Map in satellite mode for the user's location. onCreate puts a new
 * SupportMapFragment in the mapView container and requests location, passing a MapLoadCallback.
 * When that callback runs, it gets the map asynchronously, hands it to the injected MapController
 * and then switches to satellite type. Back logs an analytics event to both Firebase and
 * AnalyticsLogger, ignoring any exception, then shows an interstitial with FinishActivityCallback
 * as its dismissal callback.
 */
package com.soltezo.finder.planner.gss.ui.satellite_view

import app.ads.AdPlacement
import app.map.MapActivityInjector
import analytics.AnalyticsLogger
import android.graphics.Color
import android.os.Bundle
import app.base.BaseActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySatelliteViewBinding
import javax.inject.Inject
import app.main.MapController
import app.callbacks2.SatelliteViewClickListener as SatelliteClickListener
import satellite.FinishActivityCallback
import com.google.android.gms.maps.GoogleMap

@AndroidEntryPoint
class SatelliteViewActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySatelliteViewBinding.inflate(layoutInflater) }

    override fun handleBackClick() {
        val context = getActivityContext()
        // Logging failures are swallowed, so the back flow always goes on to the interstitial.
        try {
            val customParams = Bundle()
            FirebaseAnalytics.getInstance(context).logEvent("SatelliteView_back_click", customParams)
            // The logged name becomes "SatelliteView_back_click_Event".
            AnalyticsLogger.logEvent(context, "SatelliteView_back_click" + "_Event")
        } catch (e: Exception) {
        }
        val interstitialController = this.interstitialController
        val placement = AdPlacement.SATELLITE_VIEW_INTER
        val interFlag = AdConfig.satelliteViewBackInter
        val screenName = "SatelliteView_navigation_back_click"
        val onAdDismissed = FinishActivityCallback(this, 0)
        interstitialController.showInterstitial(placement, this, interFlag, screenName, onAdDismissed)
    }

    /**
     * Set in injectDependencies. MapLoadCallback reads it once the map is ready.
     */
    @Inject
    lateinit var mapController: MapController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")
        val toolbar = binding.toolbar
        toolbar.titleText.text = getString(R.string.satellite) + " " + getString(R.string.view)
        toolbar.backButton.setOnClickListener(SatelliteClickListener(this, 0))
        toolbar.extraButton.setOnClickListener(SatelliteClickListener(this, 1))
        // The helper is registered with this activity before requestLocation is called on it
        // below.
        getLocationHelper().register(this)
        val fragment = SupportMapFragment.newInstance()
        // replace removes any fragment already in the mapView container, so only this new fragment
        // is shown.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mapView, fragment)
            .commit()
        // The callback receives this exact fragment, so the map it loads is the one placed above.
        getLocationHelper().requestLocation(getActivityContext(), MapLoadCallback(8, this, fragment))
    }



    override fun injectDependencies() {
        // The base injection runs first; then MapActivityInjector sets mapController.
        super.injectDependencies()
        (generateComponent() as MapActivityInjector).injectSatelliteViewActivity(this)
    }

    companion object {
        const val initialFlag = 0
    }
}

/**
 * Runs once location may be used: the shown map fragment gets the screen's map controller (camera on
 * the last location, marker) and the satellite map type.
 */
class MapLoadCallback(
    val kind: Int,
    private val activity: SatelliteViewActivity,
    private val fragment: SupportMapFragment
) : () -> Unit {
    /**
     * The map type is set after onMapReady, so satellite mode holds even if the controller sets
     * another type.
     */
    override fun invoke() {
        fragment.getMapAsync { map ->
            activity.mapController.onMapReady(map)
            map.mapType = GoogleMap.MAP_TYPE_SATELLITE
        }
    }
}
