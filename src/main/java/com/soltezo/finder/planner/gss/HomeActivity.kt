/*
 * Builds the home screen of tool tiles and handles what happens when a tile is tapped, the exit
 * dialog and a check for a Play Store update. onCreate fills two lists from one ordered tile list:
 * the first four tiles go in one list and the rest in the other. Both adapters call back into
 * onItemAction. That method logs the tap, then either asks the user to log in or hands the tile to
 * the launcher factory together with the two result launchers registered on this activity. The
 * update manager, its state listener and the intent-sender launcher are set up in onCreate and
 * read again in onDestroy.
 */
package com.soltezo.finder.planner.gss

import app.home.adapter.MainListAdapter
import app.ads2.AdIdentifier
import analytics.AnalyticsLogger
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.domain.models.MainItemsModel
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.base.AppClass
import com.soltezo.finder.planner.gss.ui.compass.CompassActivity
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dispatch2.DispatchFunction
import app.binding.ClickDispatcher as ActivityClickListener
import app.binding.ResultObserver
import app.binding.UpdateStateHandler
import app.binding.DebouncedClickDispatcher as ViewClickListener
import app.ads.InterstitialManager
import javax.inject.Inject
import app.callbacks.AreaActionListener
import producers.HomeTileOpener
import viewbinding.HomeBinding
import views.DialogExitBinding
import java.util.ArrayList
import android.content.Intent
import androidx.core.content.pm.PackageInfoCompat
import app.ads.AdCloseListener
import app.base.ComponentHolder

@AndroidEntryPoint
class HomeActivity : BaseActivity(),AreaActionListener {

    /**
     * Inflated on first use, which is the setContentView call in onCreate. The lazy has no
     * locking, so it should only be touched from the main thread.
     */
    private val binding: HomeBinding by lazy(LazyThreadSafetyMode.NONE) { HomeBinding.inflate(layoutInflater) }

    /**
     * These launchers are registered while the activity is being constructed, which is before it
     * is STARTED, so registration is allowed. Each result goes to a new ResultObserver, with index
     * 0 for the permission result and 1 for the activity result.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ResultObserver(this, 0).onActivityResult(it) }
    private val secondaryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ResultObserver(this, 1).onActivityResult(it) }

    /**
     * Holds the first four tiles. onItemAction receives its taps through callBack, which is set in
     * onCreate.
     */
    @Inject
    lateinit var featuresFirstAdapter: MainListAdapter

    /**
     * Holds every tile from index 4 onward and reports taps to onItemAction in the same way as the
     * first list.
     */
    @Inject
    lateinit var featuresSecondAdapter: MainListAdapter

    /**
     * Shows a full-screen bottom-sheet exit dialog. Yes finishes the whole task; No only closes
     * the dialog.
     */
    override fun handleBackPressed() {
        try {
            // A failure to log the analytics event is swallowed, so the dialog is shown either
            // way.
            FirebaseAnalytics.getInstance(activityContext).logEvent("Exit_call", Bundle())
        } catch (e: Exception) {
        }
        val bind = DialogExitBinding.inflate(LayoutInflater.from(activityContext))
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(bind.root)
        // Premium users see no ad area. Everyone else gets the home native ad, subject to its
        // enabled flag.
        if (prefs.isPremium()) {
            bind.container.visibility = View.GONE
        } else {
            // The ad manager is reset before the native ad is requested for the new container.
            adManager.reset(null)
            val isAdEnabled = AdConfig.homeNativeAdEnabled
            val isTappable =  AdConfig.homeNativeAdTappable
            showNativeAd(isAdEnabled, isTappable, bind.container)
        }

        bind.btnYes.setOnClickListener {
            // finishAffinity closes every activity in this task, not only this one.
            finishAffinity()
            dialog.dismiss()
        }
        bind.btnNo.setOnClickListener { dialog.dismiss() }

        // The dialog window is stretched to full width and height with a gray background.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable( Color.GRAY))
        dialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // screenRenderer returns this activity, so this line sets the activity's own level field
        // to 1.
        screenRenderer().level = 1

        try {
            // Ads are initialised only for non-premium users. Any exception during this is ignored
            // so the screen still loads.
            if (!prefs.isPremium()) {
                (AppClass.instance as AppClass).initAds()
            }
        } catch (ex: Exception) {
        }



        // The open-app label is shown only when the user is not premium, is logged in, and the
        // open-app ad is enabled. If any of the three fails, the label is hidden.
        if (!prefs.isPremium() && userSession.isLoggedIn() && AdConfig.openAppAdEnabled){
            binding.tvOpenApp.visibility = View.VISIBLE
        }else{
            binding.tvOpenApp.visibility = View.GONE
        }

        // Writes false under the first-time key every time the home screen is created.
        prefs.sharedPreferences.edit().putBoolean("IS_FIRST_TIME_KEY", false).apply()

        // Both adapters report taps to onItemAction on this activity.
        featuresFirstAdapter.callBack = this@HomeActivity
        featuresSecondAdapter.callBack = this@HomeActivity

        with(binding) {

            ivMain.setOnClickListener(ViewClickListener(ivMain, 0, this@HomeActivity))

            ivProfile.setOnClickListener(ActivityClickListener(this@HomeActivity, 0))

            rvFeaturesFirst.adapter = featuresFirstAdapter
            // Takes indices 0 to 3 of the tile list: map navigator, voice navigation, route finder
            // and my location. These are the four tiles whose extras are "left_icon".
            featuresFirstAdapter.submit(buildMainItems().subList(0,4))

            rvFeaturesSecond.adapter = featuresSecondAdapter
            // buildMainItems builds a new 13-item list on each call, so this takes indices 4 to
            // 12. That is nine tiles, from live traffic through weather.
            featuresSecondAdapter.submit(buildMainItems().subList(4,buildMainItems().size))



            // Listener object that onDestroy unregisters from the update manager.
            appUpdateListener = UpdateStateHandler(this@HomeActivity)
            // Registered in onCreate, before the activity is started. It must exist before the
            // update flow below, which reads it with !!. The flow's result is ignored.
            appUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

            // Stored in the lateinit field so that onDestroy and updateManager can reach it later.
            val manager = AppUpdateManagerFactory.create(applicationContext)
            appUpdateManager = manager
            // appUpdateInfo is an asynchronous Play Core task. Its result arrives in the listeners
            // attached below.
            val updateTask = appUpdateManager.appUpdateInfo

            updateTask
                .addOnSuccessListener { info ->
                    when (info.updateAvailability()) {

                        // Only UPDATE_AVAILABLE starts a flow. Every other availability state does
                        // nothing.
                        UpdateAvailability.UPDATE_AVAILABLE -> {
                            val type =
                                if (info.availableVersionCode() - PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)) >= 1) {
                                    AppUpdateType.IMMEDIATE
                                } else {
                                    AppUpdateType.IMMEDIATE
                                }

                            // Starts the Play update flow through appUpdateLauncher, using the
                            // type chosen above.
                            appUpdateManager.startUpdateFlowForResult(
                                info, appUpdateLauncher!!,
                                AppUpdateOptions.newBuilder(type).build()
                            )
                        }
                    }
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                }
                .addOnCanceledListener {
                }

        }
    }

    /**
     * Returns the tiles in a fixed order that the split in onCreate depends on. Index 4 starts the
     * second list. Each tile carries its analytics event name, the target activity instance, an
     * interstitial key, and an ad flag read from AdConfig when the list is built.
     */
    private fun buildMainItems(): ArrayList<MainItemsModel> {
        val list = ArrayList<MainItemsModel>()
        // Index 0. The activity field holds an activity created with its constructor; the activity
        // is not started here.
        list.add(
            MainItemsModel(
                title = getString(R.string.map_navigator),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_map_nav,
                extras = "left_icon",
                eventName = "map_navigation",
                activity = MapNavigatorActivity(),
                backgroundColor = "#E4FFF6",
                interstitialType = InterstitialManager.MAP_NAVIGATOR_INTER,
                enabled = AdConfig.mapNavigatorInterEnabled
            )
        )
        list.add(
            MainItemsModel(
                title = getString(R.string.voice_navigation),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_voice_nav,
                extras = "left_icon",
                eventName = "voice_navigation",
                activity = VoiceNavigationStartActivity(),
                backgroundColor = "#FFECEE",
                interstitialType = InterstitialManager.VOICE_NAVIGATION_INTER,
                enabled = AdConfig.voiceNavigationInterEnabled
            )
        )

        list.add(
            MainItemsModel(
                title = getString(R.string.route_finder),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_route_finder,
                extras = "left_icon",
                eventName = "route_finder",
                activity = RouteFinderActivity(),
                backgroundColor = "#E3FDFE",
                interstitialType = InterstitialManager.ROUTE_FINDER_INTER,
                enabled = AdConfig.routeFinderInterEnabled
            )
        )
        list.add(
            MainItemsModel(
                title = getString(R.string.my_location),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_my_location,
                extras = "left_icon",
                eventName = "my_location",
                activity = MyLocationActivity(),
                backgroundColor = "#F4E8FF",
                interstitialType = InterstitialManager.MY_LOCATION_INTER,
                enabled = AdConfig.myLocationInterEnabled
            )
        )

        // Index 4. This is the first tile in the second list, and the first one whose extras are
        // empty.
        list.add(
            MainItemsModel(
                title = getString(R.string.live_traffic),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_live_traffic,
                extras = "",
                eventName = "live_traffic",
                activity = LiveTrafficStartActivity(),
                backgroundColor = "#F3EFFF",
                interstitialType = InterstitialManager.LIVE_TRAFFIC_INTER,
                enabled = AdConfig.liveTrafficInterEnabled
            )
        )

        list.add(
            MainItemsModel(
                title = getString(R.string.satellite_view),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_sattellite_nav,
                extras = "",
                eventName = "satellite_view",
                activity = SatelliteViewActivity(),
                backgroundColor = "#FEEEEF",
                interstitialType = InterstitialManager.SATELLITE_VIEW_INTER,
                enabled = AdConfig.satelliteViewInterEnabled
            )
        )

        list.add(
            MainItemsModel(
                title = getString(R.string.street_view),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_street_view,
                extras = "",
                eventName = "more_street_view",
                activity = StreetViewActivity(),
                backgroundColor = "#FDE9DB",
                interstitialType = InterstitialManager.STREET_VIEW_INTER,
                enabled = AdConfig.streetViewInterEnabled
            )
        )

        list.add(
            MainItemsModel(
                title = getString(R.string.nearby_places),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_place_nearby,
                extras = "",
                eventName = "more_nearby_places",
                activity = NearbyPlacesActivity(),
                backgroundColor = "#E3FFE1",
                interstitialType = InterstitialManager.NEARBY_PLACES_INTER,
                enabled = AdConfig.nearbyPlacesInterEnabled
            )
        )

        list.add(
            MainItemsModel(
                title = getString(R.string.famous_places),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_famous_place,
                extras = "",
                eventName = "famous_places",
                activity = FamousPlacesActivity(),
                backgroundColor = "#E6F3FF",
                interstitialType = InterstitialManager.FAMOUS_PLACES_INTER,
                enabled = AdConfig.famousPlacesInterEnabled
            )
        )

        list.add(
            MainItemsModel(
                title = getString(R.string.area_calculator),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_area_calculater,
                extras = "",
                eventName = "area_calc",
                activity = AreaCalculatorActivity(),
                backgroundColor = "#ECFEFF",
                interstitialType = InterstitialManager.AREA_CALCULATOR_INTER,
                enabled = AdConfig.areaCalculatorInterEnabled
            )
        )

        list.add(
            MainItemsModel(
                title = getString(R.string.parking_reminder),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_parking_rem,
                extras = "",
                eventName = "parking_rem",
                activity = ParkingReminderActivity(),
                backgroundColor = "#FFF1E7",
                interstitialType = InterstitialManager.PARKING_REMINDER_INTER,
                enabled = AdConfig.parkingReminderInterEnabled
            )
        )


        // Index 11, the second to last tile.
        list.add(
            MainItemsModel(
                title = getString(R.string.compass),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_compass,
                extras = "",
                eventName = "more_compass",
                activity = CompassActivity(),
                backgroundColor = "#FFEAFA",
                interstitialType = InterstitialManager.COMPASS_INTER,
                enabled = AdConfig.compassInterEnabled
            )
        )




        // Index 12, the last tile, so the second list ends here.
        list.add(
            MainItemsModel(
                title = getString(R.string.weather_update),
                subTitle = "",
                subSubTitle = "",
                icon = R.drawable.ic_weather_update,
                extras = "",
                eventName = "weather_update",
                activity = WeatherActivity(),
                backgroundColor = "#DEE2FF",
                interstitialType = InterstitialManager.WEATHER_INTER,
                enabled = AdConfig.weatherInterEnabled
            )
        )

        // A new list is returned on every call, so the two adapters never share one list instance.
        return list
    }

    /**
     * Called by both adapters when a tile is tapped. The cast on the next line fails with an
     * exception if extras is not a MainItemsModel.
     */
    override fun onItemAction(type: Int, extras: Any?, secondObject: Any?) {
        val extrasObject = extras as MainItemsModel
        // Only type -50, when the tile's extras equal this exact marker, takes the ad branch. Any
        // other tap is logged and then opened.
        if (type == -50 && extrasObject.extras == "NativeAdDekhana"){  //Home Native
            Log.d("cvv","more tools rv ad on item click")
            (secondObject as LinearLayout)
        }else{
            val eventName = extrasObject.eventName
            try {
                // Logs the tile's event name to Firebase, then logs the same name with "_Event"
                // added to AnalyticsLogger. For example, "area_calc" becomes "area_calc_Event".
                // Failures are ignored so the tile still opens.
                FirebaseAnalytics.getInstance(activityContext).logEvent(eventName, Bundle())
                AnalyticsLogger.logEvent(activityContext, eventName + "_Event")

            } catch (ex: Exception) {
            }
            // A user who is not logged in gets the login prompt and no tool is opened.
            if (!userSession.isLoggedIn()) {
                BaseActivity.showLoginPrompt(this)
            } else {
                val toolsOpener = DispatchFunction(HomeTileOpener(2, extrasObject,this),5)
                // Both launchers are handed to the launcher factory before launch, so that the
                // launch can use them for permission and activity results.
                launcherFactory().launcher = permissionsLauncher
                launcherFactory().secondaryLauncher = secondaryLauncher
                launcherFactory().launch(activityContext,toolsOpener)
            }
        }
    }

    /**
     * Assigned only in onCreate, which is why onDestroy checks isInitialized before using it.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    private var appUpdateListener: UpdateStateHandler? = null
    private var appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    override fun onDestroy() {
        // If onCreate never reached the assignment, the isInitialized check prevents an
        // UninitializedPropertyAccessException. The listener is removed before super.onDestroy
        // runs.
        if (this::appUpdateManager.isInitialized) {
            appUpdateListener?.let { listener ->
                appUpdateManager.unregisterListener(listener)
            }
        }
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Injects this activity through the component only when featuresFirstAdapter is still unset,
     * so running this again does not inject twice.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        if (!::featuresFirstAdapter.isInitialized) {
            (generateComponent() as ComponentHolder).injectHomeActivity(this)
        }
    }

    /**
     * Set to 1 in onCreate through screenRenderer.
     */
    var level = 0

    /**
     * Returns this same activity.
     */
    fun screenRenderer(): HomeActivity = this

    /**
     * The exit dialog's native ad: the cached home ad in the container, or a load when none is
     * cached; hidden when the ad is switched off.
     */
    fun showNativeAd(isAdEnabled: Boolean, isTappable: Boolean, container: LinearLayout) {
        if (!isAdEnabled) {
            container.visibility = View.GONE
            return
        }
        nativeAdController.showAdOrPreload(AdIdentifier.HOME_NATIVE, this, isTappable, 1, container, true) { }
    }

    /**
     * Throws UninitializedPropertyAccessException if it is read before onCreate assigns
     * appUpdateManager.
     */
    val updateManager get() = appUpdateManager
}
