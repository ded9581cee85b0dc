/*
 * Shows the device's current location and address, with actions to copy, share, label, export as
 * KML and open history. The location permission is requested first, and only its grant callback
 * starts fetchCurrentLocation. The view model's currentLocation and address flows are then copied
 * into currentLatLng and currentAddress, which the button handlers read. A native ad is loaded
 * into adContainer only for non-premium users who have a network and the ad flag on. Back presses
 * show an interstitial before the activity finishes.
 */
package com.soltezo.finder.planner.gss.ui.my_location

import app.ads.AdPlacement
import app.location2.LocationActivityInjector
import analytics.AnalyticsLogger
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMyLocationBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.location2.LocationViewModel
import app.main.MapController
import actions.ExternalActions
import android.widget.LinearLayout
import app.ads2.AdIdentifier
import app.appcompat.ActivityContext
import app.location2.MyLocationButtonListener
import app.location2.MyLocationViewListener
import app.location2.observeLocation
import app.location2.observeState

@AndroidEntryPoint
class MyLocationActivity : BaseActivity() {

    /**
     * Stays uninitialized until currentLocation first emits, so any reader must check
     * isInitialized first, as the copy button does.
     */
    lateinit var currentLatLng: LatLng
    @JvmField
    var currentAddress: String = ""

    // ViewBinding lazy
    val binding: ActivityMyLocationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMyLocationBinding.inflate(layoutInflater)
    }

    val viewModel: LocationViewModel by viewModels()

    /**
     * Analytics errors are swallowed so they never stop the user leaving, and finish runs only
     * inside the interstitial's completion callback.
     */
    override fun handleBackPressed() {
        val activity = activityContext
        val eventName = "My_loc_back_click"
        try {
            FirebaseAnalytics.getInstance(activity).logEvent(eventName, Bundle())
            AnalyticsLogger.logEvent(activity, "${eventName}_Event")
        } catch (e: Exception) {}

        interstitialController.showInterstitial(
            AdPlacement.MY_LOCATION_INTER,
            this,
            AdConfig.myLocationInter,
            "my_location_back_click"
        ) {
            finish()
        }
    }

    @Inject
    lateinit var mapController: MapController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        window.statusBarColor = Color.parseColor("#EEEEEE")

        // Ad handling
        if (mPrefs.isPremium() || !networkHelper.isNetworkAvailable() || !AdConfig.myLocationNative) {
            binding.adContainer.visibility = View.GONE
        } else {
            binding.adContainer.visibility = View.VISIBLE
            lifecycleScope.launch {
                nativeAdManager.loadNativeAd(activityContext, binding.adContainer)
            }
        }

        // The activity registers with permissionsManager before requesting, and onDestroy clears
        // the callback again.
        permissionsManager.register(this)
        permissionsManager.requestLocation(activityContext) {
            viewModel.fetchCurrentLocation()
        }

        binding.apply {
            header.apply {
                ivBack.setOnClickListener {
                    // Goes through the back dispatcher, the same path as system back, rather than
                    // calling finish directly.
                    onBackPressedDispatcher.onBackPressed()
                }
                tvHeader.text = getString(R.string.my_location)
                ivHistory.visibility = View.VISIBLE
                ivHistory.setOnClickListener(MyLocationViewListener(ivHistory, this@MyLocationActivity, 1))
                ivShare.setOnClickListener {
                    ExternalActions.shareText(activityContext, currentAddress, "My Location")
                }
            }
            btnLabel.setOnClickListener(MyLocationButtonListener(btnLabel, this@MyLocationActivity, 2))
            btnSaveKml.setOnClickListener {
                viewModel.saveKml(activityContext)
            }
            btnCopyCoordinate.setOnClickListener {
                // Copying does nothing before the first location arrives; after that the clip text
                // is latitude,longitude, for example 40.7,-74.0.
                if (this@MyLocationActivity::currentLatLng.isInitialized) {
                    val clipboard = getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(
                        ClipData.newPlainText(
                            "coordinates",
                            "${currentLatLng.latitude},${currentLatLng.longitude}"
                        )
                    )
                }
            }
            ivRecenter.setOnClickListener {
                viewModel.fetchCurrentLocation()
            }

        }
        // Each flow gets its own coroutine, because collect suspends for as long as its flow stays
        // open.
        lifecycleScope.launch {
            viewModel.currentLocation.collect { latLng ->
                currentLatLng = latLng
            }
        }
        lifecycleScope.launch {
            viewModel.address.collect { address ->
                currentAddress = address
            }
        }
        lifecycleScope.launch { observeLocation(this@MyLocationActivity) }
        lifecycleScope.launch { observeState(this@MyLocationActivity) }
    }


    /**
     * Resolves to the activity itself, so the nativeAdManager.loadNativeAd call in onCreate lands
     * on the two-argument overload below.
     */
    private val nativeAdManager get() = this

    fun loadNativeAd(context: ActivityContext, container: LinearLayout) =
        loadNativeAd(AdIdentifier.MY_LOCATION_NATIVE, AdConfig.myLocationNativeEnabled, AdConfig.myLocationNativeStyle, container, false)

    /**
     * The two-argument overload always passes load as false, and the completion callback here is
     * empty.
     */
    fun loadNativeAd(id: AdIdentifier, enabled: Boolean, style: Int, container: LinearLayout, load: Boolean) =
        nativeAdController.showAdOrPreload(id, this, enabled, style, container, load) {}

    override fun onDestroy() {
        // Cleared before super.onDestroy so permissionsManager no longer keeps the location-grant
        // callback set up in onCreate.
        permissionsManager.callback = null
        super.onDestroy()
    }


    override fun injectDependencies() {
        super.injectDependencies()
        (generateComponent() as LocationActivityInjector).injectMyLocationActivity(this)
    }


    val address: String
        get() = currentAddress
}
