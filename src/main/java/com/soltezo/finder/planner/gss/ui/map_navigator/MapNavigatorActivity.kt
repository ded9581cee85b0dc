/*
 * Hosts a travel-mode picker with a search field, a nearby-places shortcut and an optional banner.
 * onCreate wires the views to listener objects that call back into this activity. The four mode
 * tabs go through selectMode, which sets travelMode and repaints the tabs through highlightTab.
 * selectMode shares clickCount with the instance, so every other switch goes through an
 * interstitial request first. A back press logs analytics and closes the activity only when the
 * interstitial controller's callback runs.
 */
package com.soltezo.finder.planner.gss.ui.map_navigator

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import app.base.BaseActivity
import analytics.AnalyticsLogger
import config.AdConfig
import app.support.SwitchableHolder
import app.traffic.coroutines.TrafficTouchListener
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.databinding.MapNavigatorBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import map.navigator.ui.loadNavigatorBanner
import map.navigator.ui.MapNavigatorClickListener
import map.navigator.ui.TravelModeClickListener
import android.content.Intent
import app.base.ComponentHolder
import app.binding.DebouncedClickDispatcher
import app.norrito.DialogClickListener
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity

@AndroidEntryPoint
class MapNavigatorActivity : BaseActivity() {

    /**
     * Inflated on first access without locking, which holds as long as the binding is touched only
     * from the main thread; setContentView in onCreate is that first access here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MapNavigatorBinding.inflate(layoutInflater) }

    /**
     * Starts as "driving" and is replaced only by selectMode, once the tab change is applied.
     */
    var travelMode: String = "driving"

    @Inject
    lateinit var commonClass: SwitchableHolder

    // Travel mode ads are shown on every second switch, starting with the second one
    private var clickCount = 1

    /**
     * Hands the private binding to outside code under the JVM name navigatorBinding.
     */
    @JvmName("navigatorBinding")
    fun getBinding() = binding

    /**
     * The component sets commonClass.
     */
    override fun inject() {
        (generateComponent() as ComponentHolder).injectMapNavigatorActivity(this)
    }

    /**
     * Base injection runs first and this activity's inject() second.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        inject()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With no usable network neither branch runs, so the banner container keeps whatever
        // visibility the layout gives it.
        if (internetController.hasUsableNetwork()) {
            if (!prefs.isPremium() && internetController.hasUsableNetwork() && AdConfig.mapNavigatorBannerEnabled) {
                binding.frameBannerContainer.visibility = View.VISIBLE
                // The banner load runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    loadNavigatorBanner(this@MapNavigatorActivity)
                }
            } else {
                binding.frameBannerContainer.visibility = View.GONE
            }
        }

        binding.apply {
            include.apply {
                imgBack.setOnClickListener(MapNavigatorClickListener(imgBack,this@MapNavigatorActivity,0))
                tvTitle.text = getString(R.string.map_navigator)
                btnPremium.setOnClickListener(MapNavigatorClickListener(btnPremium,this@MapNavigatorActivity,1))
            }
        }
        // Text delivered to this callback replaces the search field's contents.
        commonClass.registerSpeechLauncher(this) {
            binding.searchView.setText(it)
        }
        binding.apply {
            searchView.setOnClickListener(DialogClickListener(3, this@MapNavigatorActivity, searchView))
            searchView.setOnTouchListener(
                TrafficTouchListener(
                    searchView,
                    this@MapNavigatorActivity,
                    1
                )
            )
        }

        binding.apply {
            imgNearby.setOnClickListener {
                startActivity(Intent(activityContext, NearbyPlacesActivity::class.java))
            }

            imgAudio.setOnClickListener(DebouncedClickDispatcher(imgAudio, 13, this@MapNavigatorActivity))
            btnMic.setOnClickListener(DebouncedClickDispatcher(btnMic, 14, this@MapNavigatorActivity))

            // Indices 0 to 3 match the order in which highlightTab fills tabViews (car, bike,
            // walking, transit), so they must stay in step when a tab is added or reordered.
            llCar.setOnClickListener(TravelModeClickListener(llCar,this@MapNavigatorActivity,0))
            llBike.setOnClickListener(TravelModeClickListener(llBike,this@MapNavigatorActivity,1))
            llWalking.setOnClickListener(TravelModeClickListener(llWalking,this@MapNavigatorActivity,2))
            llTransit.setOnClickListener(TravelModeClickListener(llTransit,this@MapNavigatorActivity,3))

        }
    }

    private val tabViews = ArrayList<View>()
    /**
     * Fills tabViews once, on the first call, then recolors every tab: the one at selected gets
     * the blue background and tint, and the rest get white and the heading color. Each tab must be
     * a LinearLayout whose first child is an ImageView and whose second is a MaterialTextView, or
     * the casts throw. A selected value outside 0 to 3 leaves no tab highlighted.
     */
    private fun highlightTab(selected: Int) {
        val tabsList = binding
        if (tabViews.isEmpty()) {
            tabViews.add(tabsList.llCar)
            tabViews.add(tabsList.llBike)
            tabViews.add(tabsList.llWalking)
            tabViews.add(tabsList.llTransit)
        }
        tabViews.forEachIndexed { index, tabLayout ->
            val iv = (tabLayout as LinearLayout).getChildAt(0) as ImageView
            val tv = tabLayout.getChildAt(1) as MaterialTextView

            if (selected == index) {
                tabLayout.setBackgroundResource(R.drawable.gradient_blue)
                iv.setColorFilter(ContextCompat.getColor(this, R.color.gradientBlue), PorterDuff.Mode.SRC_IN)
                tv.setTextColor(ContextCompat.getColor(this, R.color.gradientBlue))
            } else {
                tabLayout.setBackgroundResource(R.drawable.root_bg_white)
                iv.setColorFilter(ContextCompat.getColor(this, R.color.heading), PorterDuff.Mode.SRC_IN)
                tv.setTextColor(ContextCompat.getColor(this, R.color.heading))
            }
        }
    }

    override fun handleBack() {
        val context = activityContext
        val eventName = "Map_navi_back_click"
        // Both analytics calls share one try block, so if the Firebase call throws, the second
        // logger is skipped too and the back press still proceeds.
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, Bundle())
            AnalyticsLogger.logEvent(context, eventName + "_Event")
        } catch (e: Exception) {
            // analytics failures are ignored
        }
        // finish() runs only from the controller's callback, so the screen stays open until that
        // callback fires.
        interstitialController.showAdWithCounters(
            AdPlacement.MAP_NAVIGATOR_INTER,
            this,
            AdConfig.mapNavigatorBackInter, "map_navigator_back_click"
        ) {
            finish()
        }
    }



    companion object {
        const val DEFAULT_INT = 0

        /**
         * clickCount is read before it is incremented. The first call sees 1 and applies the mode
         * at once. The second sees 2 and defers the change to requestAdIfAllowed's callback. The
         * third sees 3 and applies directly again. The counter is bumped right away on both paths,
         * not when the deferred callback runs.
         */
        fun selectMode(activity: MapNavigatorActivity, mode: String, index: Int) {
            if (activity.clickCount % 2 == 0) {
                activity.interstitialController.run {
                    requestAdIfAllowed(
                        AdPlacement.MAP_NAVIGATOR_INTER,
                        activity.activityContext, "map_navigator_modes_inter", AdConfig.mapNavigatorModesInter
                    ) {
                        activity.travelMode = mode
                        activity.highlightTab(index)
                    }
                }
            } else {
                activity.travelMode = mode
                activity.highlightTab(index)
            }
            activity.clickCount++
        }
    }

}
