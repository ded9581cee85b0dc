/*
 * A route-planning screen with source and destination fields, a swap button, mic icons, four
 * travel mode tabs and a find-route button; each control's clicks go to a shared listener class,
 * told apart by the last integer argument. In onCreate it asks LocationViewModel for the current
 * address and starts RouteStateCollectJob, which collects the view model's results. Mode taps pass
 * through the companion's selectTravelMode, which uses clickCount to apply every other tap
 * directly and send the rest through an event interstitial. A native ad container is shown or
 * hidden once at creation, and back always goes through an interstitial before finish.
 */
package com.soltezo.finder.planner.gss.ui.route_finder

import app.ads.AdPlacement
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import callbacks.SpeechInputCallback
import app.home.adapter.ClickHandler as FindRouteClickListener
import com.google.android.material.textview.MaterialTextView
import com.soltezo.finder.planner.gss.R
import app.support.SwitchableHolder
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityRouteFinderBinding
import input.InputTouchListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.binding.DebouncedClickDispatcher as BindingClickListener
import app.location2.LocationViewModel
import app.location2.CurrentAddress
import modes.ModeSelectedCallback
import app.ads.AdCloseListener
import app.routefinder.RouteFinderLogListener as InputClickListener
import routefinder.loadNativeAdTask
import app.routefinder.MicClickListener as LocationIconClickListener
import app.routefinder.RouteFinderButtonClickListener as RouteFinderToolbarClickListener
import app.routefinder.TravelModeClickListener
import app.routes.RouteHistoryViewModel
import app.routefinder.RouteStateCollectJob
import app.base.ComponentHolder
import android.content.Intent
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity
import java.util.ArrayList

@AndroidEntryPoint
class RouteFinderActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be read on the main
     * thread; setContentView in onCreate is its first use.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRouteFinderBinding.inflate(layoutInflater) }
    val planViewModel by viewModels<LocationViewModel>()
    val routeViewModel by viewModels<RouteHistoryViewModel>()

    @Inject
    lateinit var commonClass: SwitchableHolder
    /**
     * selectTravelMode reads the parity before incrementing, so starting at 1 makes the first tap
     * apply directly and the second go through the interstitial.
     */
    var clickCount = 1

    var firstLaunch = true

    /**
     * Set by the mic buttons before speech recognition starts: true sends the recognised text to
     * the source field, false to the destination field.
     */
    var speechToSource = false

    /**
     * After the base helpers, the component sets commonClass.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        (generateComponent() as ComponentHolder).injectRouteFinderActivity(this)
    }

    /**
     * This activity is not finished here, so leaving the history screen returns to it.
     */
    fun openHistory() {
        startActivity(Intent(getActivityContext(), HistoryRouteFinderActivity::class.java))
    }

    // Filled once with the travel mode tabs in display order.
    val modeLayouts = ArrayList<LinearLayout>()

    /**
     * mode is a tab index: 0 driving, 1 walking, 2 bike, 3 transit. The matching tab gets the
     * selected background and gray tint; every other tab gets the normal background and green
     * tint, and a value outside 0..3 leaves no tab selected. Each tab's child 0 must be an
     * ImageView and child 1 a MaterialTextView, or the casts throw.
     */
    fun highlightMode(mode: Int) {
        // Filled on the first call only. The insertion order must match the positions passed to
        // TravelModeClickListener in onCreate.
        if (modeLayouts.isEmpty()) {
            modeLayouts.add(binding.drivingMode)
            modeLayouts.add(binding.walkingMode)
            modeLayouts.add(binding.bikeMode)
            modeLayouts.add(binding.transitMode)
        }
        modeLayouts.forEachIndexed { index, layout ->
            val icon = layout.getChildAt(0) as ImageView
            val label = layout.getChildAt(1) as MaterialTextView
            val background = if (index == mode) R.drawable.route_finder_favorite_background_selected else R.drawable.route_finder_favorite_background
            layout.setBackgroundResource(background)
            val colorRes = if (index == mode) R.color.selected_item_gray else R.color.gains_green
            icon.setColorFilter(ContextCompat.getColor(this, colorRes), android.graphics.PorterDuff.Mode.SRC_IN)
            label.setTextColor(ContextCompat.getColor(this, colorRes))
        }
    }


    override fun handleBackClick() {
        val placement = AdPlacement.ROUTE_FINDER_INTER
        val interFlag = AdConfig.routeFinderBackInter
        val screenName = "route_finder_back_click"
        val onAdDismissed = AdCloseListener { finish() }
        // finish() runs only from the dismissal listener, so the screen closes after the
        // interstitial flow ends, not before.
        interstitialController.showInterstitial(placement, this, interFlag, screenName, onAdDismissed)
    }

    /**
     * Starts as "driving", which matches tab 0, the value of initialMode.
     */
    var travelMode = "driving"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#EEEEEE")
        // All three conditions must hold. Otherwise the container is set to GONE so it takes no
        // space.
        if (!pref.isPremium() && networkHelper.isConnected() && AdConfig.routeFinderNative) {
            binding.nativeAdContainer.visibility = View.VISIBLE
            // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch(block = loadNativeAdTask(this))
        } else {
            binding.nativeAdContainer.visibility = View.GONE
        }
        permissionsManager.register(this)
        // The callback is empty, so nothing on this screen reacts to the result of the request.
        permissionsManager.requestLocation(getActivityContext()) { }
        // Registered during onCreate. SpeechInputCallback receives the binding, so it can write
        // into the inputs that speechToSource chooses between.
        commonClass.registerSpeechLauncher(this, SpeechInputCallback(5, this, binding))
        val toolbar = binding.toolbar
        val backButton = toolbar.backButton
        backButton.setOnClickListener(RouteFinderToolbarClickListener(backButton, this, 0))
        val title = getString(R.string.route_finder_title)
        toolbar.titleText.text = title
        val actionButton = toolbar.actionButton
        actionButton.visibility = View.VISIBLE
        actionButton.setOnClickListener(RouteFinderToolbarClickListener(actionButton, this, 1))
        val extraButton = toolbar.extraButton
        extraButton.setOnClickListener(RouteFinderToolbarClickListener(extraButton, this, 2))
        // The request is sent before the collecting job starts. The job collects the resulting
        // state rather than receiving a return value.
        planViewModel.handleIntent(CurrentAddress.INSTANCE)
        // The located address fills the source field.
        lifecycleScope.launch { RouteStateCollectJob(this@RouteFinderActivity) }
        val sourceInput = binding.sourceInput
        sourceInput.setOnTouchListener(InputTouchListener(sourceInput, this, 2))
        sourceInput.setOnClickListener(InputClickListener(this, 0))
        val swapButton = binding.swapButton
        // DebouncedClickDispatcher gets the binding itself, so the swap works on the two input
        // views directly.
        swapButton.setOnClickListener(BindingClickListener(swapButton, 19, binding))
        val sourceIcon = binding.sourceIcon
        sourceIcon.setOnClickListener(LocationIconClickListener(sourceIcon, this, 0))
        val destinationIcon = binding.destinationIcon
        destinationIcon.setOnClickListener(LocationIconClickListener(destinationIcon, this, 1))
        val destinationInput = binding.destinationInput
        destinationInput.setOnTouchListener(InputTouchListener(destinationInput, binding, 3))
        destinationInput.setOnClickListener(InputClickListener(this, 1))
        val drivingMode = binding.drivingMode
        // Positions 0 to 3 here must stay in the same order as modeLayouts in highlightMode.
        drivingMode.setOnClickListener(TravelModeClickListener(drivingMode, this, 0))
        val walkingMode = binding.walkingMode
        walkingMode.setOnClickListener(TravelModeClickListener(walkingMode, this, 1))
        val bikeMode = binding.bikeMode
        bikeMode.setOnClickListener(TravelModeClickListener(bikeMode, this, 2))
        val transitMode = binding.transitMode
        transitMode.setOnClickListener(TravelModeClickListener(transitMode, this, 3))
        val findRouteButton = binding.findRouteButton
        findRouteButton.setOnClickListener(FindRouteClickListener(findRouteButton, this, binding, 7))
    }

    companion object {
        /**
         * Index of the driving tab.
         */
        const val initialMode = 0

        // Every second mode change goes through an interstitial before it is applied.
        @JvmStatic
        fun selectTravelMode(activity: RouteFinderActivity, mode: String, position: Int) {
            // Example: clickCount 2 is even, so mode and position go to ModeSelectedCallback and
            // are not applied here. At 1 or 3 they are applied at once.
            if (activity.clickCount % 2 == 0) {
                activity.interstitialController
                    .showEventInterstitial(
                        AdPlacement.ROUTE_FINDER_INTER,
                        activity.getActivityContext(),
                        "route_finder_modes_inter",
                        AdConfig.routeFinderModesInter,
                        ModeSelectedCallback(activity, mode, position, 10)
                    )
            } else {
                activity.travelMode = mode
                activity.highlightMode(position)
            }
            // Incremented in both branches, so the alternation holds whether or not an ad is
            // shown.
            activity.clickCount++
        }
    }
}
