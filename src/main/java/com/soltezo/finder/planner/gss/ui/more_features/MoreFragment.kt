/*
 * Shows feature tiles in a three-column grid, with optional native-ad rows among them, and routes
 * taps on those tiles into an interstitial step. onAttach injects the adapter from the host
 * activity. onViewCreated builds the tile list and makes this fragment the adapter's callback,
 * whose entry point is onItemAction. A tile tap logs analytics, checks the network and picks an ad
 * flag and a placement from the type of the tile's activity. It then gives a
 * ShowInterstitialAction, together with the two result launchers declared here, to the host's
 * interstitial controller.
 */
package com.soltezo.finder.planner.gss.ui.more_features

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdPlacement
import app.ads2.AdIdentifier
import app.ads2.NativeAdBinder
import analytics.AnalyticsLogger
import app.callbacks.AreaActionListener
import config.AdConfig
import app.home.adapter.MainListAdapter
import app.base.BaseFragment
import app.more.FeatureSpanSizeLookup
import app.more.MoreFragmentResultCallback
import app.more.ShowInterstitialAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.databinding.MoreBinding
import com.soltezo.finder.planner.gss.domain.models.MainItemsModel
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.compass.CompassActivity
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import android.content.Context
import app.home.injectFromHost
import app.base.BaseActivity

@AndroidEntryPoint
class MoreFragment : BaseFragment(), AreaActionListener {

    @Inject
    lateinit var featuresAdapter: MainListAdapter
    /**
     * Lazy in the default synchronized mode; one binding serves the fragment's whole life, so
     * onCreateView returns the same root view every time it is called.
     */
    private val binding by lazy { MoreBinding.inflate(layoutInflater) }

    /**
     * value is cast to MainItemsModel up front, so any other payload throws ClassCastException. An
     * item counts as an ad slot only when type is -50 and extras equals NativeAdDekhana, the
     * string onViewCreated builds ad rows with. A -50 item without it takes the tile path. For an
     * ad slot, view must be the LinearLayout to fill.
     */
    override fun onItemAction(type: Int, value: Any?, view: Any?) {
        val itemModel = value as MainItemsModel
        if (type == -50 && itemModel.extras == "NativeAdDekhana") {
            Log.d("cvv", "more tools rv ad on item click")
            NativeAdBinder.bindNativeAd(
                this,
                AdIdentifier.MORE_NATIVE, AdConfig.moreNativeEnabled, AdConfig.moreNativeLayout,
                AdConfig.moreNativeCtaColor, AdConfig.moreNativeBackgroundColor, AdConfig.moreNativeTextColor,
                "more_tools_native", view as LinearLayout
            )
        } else {

            val context = requireActivity()
            val eventName = itemModel.eventName
            // Firebase receives eventName unchanged and AnalyticsLogger receives it with an _Event
            // suffix, e.g. more_compass and more_compass_Event. A throw from either is swallowed
            // and the tap continues.
            try {
                FirebaseAnalytics.getInstance(context).logEvent(eventName, Bundle())
                AnalyticsLogger.logEvent(context, eventName + "_Event")
            } catch (e: Exception) {
                // analytics failures are ignored
            }
            // An offline tap only shows the dialog; no ad or navigation step starts.
            if(!internetController.hasUsableNetwork()){
                showNoInternetDialog()
            }else{
                // Both lookups match on the class of the activity object stored in the tile; for
                // example, a CompassActivity tile yields compassInterEnabled and COMPASS_INTER. An
                // unlisted class gets false here and STREET_VIEW_INTER below. A new tile type
                // needs a branch in both blocks.
                val shouldShow: Boolean = when (itemModel.activity) {
                    is VoiceNavigationStartActivity -> AdConfig.voiceNavigationInterEnabled
                    is SatelliteViewActivity -> AdConfig.satelliteViewInterEnabled
                    is StreetViewActivity -> AdConfig.streetViewInterEnabled
                    is NearbyPlacesActivity -> AdConfig.nearbyPlacesInterEnabled
                    is FamousPlacesActivity -> AdConfig.famousPlacesInterEnabled
                    is LiveTrafficStartActivity -> AdConfig.liveTrafficInterEnabled
                    is AreaCalculatorActivity -> AdConfig.areaCalculatorInterEnabled
                    is ParkingReminderActivity -> AdConfig.parkingReminderInterEnabled
                    is CompassActivity -> AdConfig.compassInterEnabled

                    else -> false
                }
                val placement: AdPlacement = when (itemModel.activity) {
                    is VoiceNavigationStartActivity -> AdPlacement.VOICE_NAVIGATION_INTER
                    is SatelliteViewActivity -> AdPlacement.SATELLITE_VIEW_INTER
                    is StreetViewActivity -> AdPlacement.STREET_VIEW_INTER
                    is NearbyPlacesActivity -> AdPlacement.NEARBY_PLACES_INTER
                    is FamousPlacesActivity -> AdPlacement.FAMOUS_PLACES_INTER
                    is LiveTrafficStartActivity -> AdPlacement.LIVE_TRAFFIC_INTER
                    is AreaCalculatorActivity -> AdPlacement.AREA_CALCULATOR_INTER
                    is ParkingReminderActivity -> AdPlacement.PARKING_REMINDER_INTER
                    is CompassActivity -> AdPlacement.COMPASS_INTER

                    else -> AdPlacement.STREET_VIEW_INTER
                }

                // Returns before requireActivity, which throws once the fragment is detached.
                if (!isAdded || activity == null) return
                ShowInterstitialAction(
                    itemModel,
                    this,
                    placement,
                    shouldShow
                ).also { action ->
                    interstitialHost().run {
                        firstLauncher = firstResultLauncher
                        secondLauncher = secondResultLauncher
                        show(requireActivity()) { action@ action() }
                    }
                }
            }

        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, which AndroidX requires to precede the fragment's creation. Permission results
     * go to MoreFragmentResultCallback with 0.
     */
    private val firstResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { MoreFragmentResultCallback(this, 0).onActivityResult(it) }

    /**
     * Same registration rule; activity results go to MoreFragmentResultCallback with 1.
     */
    private val secondResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MoreFragmentResultCallback(this, 1).onActivityResult(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The separate ad section uses the same MORE_NATIVE identifier and settings as the in-list
        // ad rows.
        if (AdConfig.moreNativeSectionEnabled) {

                    NativeAdBinder.bindNativeAd(
                        this@MoreFragment,
                        AdIdentifier.MORE_NATIVE,
                        AdConfig.moreNativeEnabled,
                        AdConfig.moreNativeLayout,
                        AdConfig.moreNativeCtaColor,
                        AdConfig.moreNativeBackgroundColor,
                        AdConfig.moreNativeTextColor,
                        "more_tools_native",
                        binding.adSection
                    )

        }
        // Set before the list is submitted, so taps on the new tiles reach onItemAction.
        featuresAdapter.callback = this
        binding.apply {

            rvFeatures.run {
                // Span count is 3, the three columns FeatureSpanSizeLookup's full-width ad rows
                // assume.
                layoutManager = GridLayoutManager(
                    requireActivity(),
                    3
                ).apply {
                    spanSizeLookup =
                        FeatureSpanSizeLookup(this@MoreFragment)
                }
                adapter = featuresAdapter
            }
            val list = mutableListOf<MainItemsModel>()
            // Ad rows carry the NativeAdDekhana string that onItemAction checks in extras.
            if (AdConfig.moreNativeTopEnabled) {
                Log.d("cvv", "more tools rv ad item top")
                list.add(MainItemsModel("", "", "0", 0, "NativeAdDekhana"))
            }
            // Exactly one of voice navigation and satellite view is listed, chosen by
            // showSatelliteView.
            if (!AdConfig.showSatelliteView) {
                list.add(
                    MainItemsModel(
                        getString(R.string.voice_navigation),
                        "",
                        "",
                        R.drawable.voice_navigation_icon,
                        "",
                        "voice_navigation",
                        VoiceNavigationStartActivity()
                    )
                )
            } else {
                list.add(
                    MainItemsModel(
                        getString(R.string.satellite_view),
                        "",
                        "",
                        R.drawable.satellite_view,
                        "",
                        "satellite_view",
                        SatelliteViewActivity()
                    )
                )
            }

            // Each tile carries a new instance of its target activity, which onItemAction matches
            // by type, plus the event name logged on tap.
            list.add(
                MainItemsModel(
                    getString(R.string.street_view),
                    "",
                    "",
                    R.drawable.street_view_icon,
                    "",
                    "more_street_view",
                    StreetViewActivity()
                )
            )
            list.add(
                MainItemsModel(
                    getString(R.string.nearby_places),
                    "",
                    "",
                    R.drawable.nearby_icon,
                    "",
                    "more_nearby_places",
                    NearbyPlacesActivity()
                )
            )

            // With both ad flags on, the list holds ten rows, with ads at positions 0 and 4; with
            // both off, it holds eight tiles.
            if (AdConfig.moreNativeCenterEnabled) {
                Log.d("cvv", "more tools rv ad item center")
                list.add(MainItemsModel("", "", "0", 0, "NativeAdDekhana"))
            }
            list.add(
                MainItemsModel(
                    getString(R.string.famous_places),
                    "",
                    "",
                    R.drawable.famous_icon,
                    "",
                    "famous_places",
                    FamousPlacesActivity()
                )
            )
            list.add(
                MainItemsModel(
                    getString(R.string.live_traffic),
                    "",
                    "",
                    R.drawable.traffic_icon,
                    "",
                    "live_traffic",
                    LiveTrafficStartActivity()
                )
            )
            list.add(
                MainItemsModel(
                    getString(R.string.area_calculator),
                    "",
                    "",
                    R.drawable.area_cal_icon,
                    "",
                    "area_calc",
                    AreaCalculatorActivity()
                )
            )
            list.add(
                MainItemsModel(
                    getString(R.string.parking_reminder),
                    "",
                    "",
                    R.drawable.route_reminder_icon,
                    "",
                    "parking_rem",
                    ParkingReminderActivity()
                )
            )
            list.add(
                MainItemsModel(
                    getString(R.string.compass),
                    "",
                    "",
                    R.drawable.compass_drawable,
                    "",
                    "more_compass",
                    CompassActivity()
                )
            )
            featuresAdapter.submit(list)
        }
    }

    /**
     * Injection comes after super.onAttach, and the cast requires the host to be a BaseActivity;
     * any other host throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectFromHost(context as BaseActivity)
    }
}
