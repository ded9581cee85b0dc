/*
 * Home screen fragment with shortcut cards, an animated hint arrow, and an ad area that switches
 * between adContainer and fallbackContainer. Which one is visible depends on isAdLoaded, the home
 * native flag, resumeCount and connectivity from NetworkMonitor. Navigation goes through
 * navigateWithAd. Online, it picks an interstitial flag and placement from the target screen's
 * type and hands an InterstitialAdRunnable to adController. Offline, it calls proceed at once.
 * Both result launchers also end in proceed, so every path ends with a permission check.
 */
package com.soltezo.finder.planner.gss.ui.home

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.ads.AdPlacement
import com.soltezo.finder.planner.gss.R
import app.base.BaseActivity
import app.dispatch2.DispatchFunction
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import config.AdConfig
import databinding.HomeBinding
import app.network.NetworkMonitor
import app.base.BaseFragment
import ui.home.ConsumerFunctionWrapper
import ui.home.HomeShortcutClickListener
import ui.home.InterstitialAdRunnable
import app.home.injectFromHost

class HomeFragment : BaseFragment() {

    /**
     * The default lazy mode is synchronized. The binding lasts as long as the fragment, so every
     * onCreateView returns the same root view.
     */
    private val binding by lazy { HomeBinding.inflate(layoutInflater) }

    private var attachedContext: Context? = null
    /**
     * Counts resumes only while the home native flag is on. It is 0 on the first resume.
     */
    private var resumeCount = 0
    /**
     * Set true in onViewCreated when the flag is on, and cleared on the second resume.
     */
    private var isAdLoaded = false
    /**
     * Stays false until NetworkMonitor first emits, so the ad container is shown until then.
     */
    private var isInternetConnected = false

    /**
     * Despite the name, this launcher requests multiple permissions. Whatever the result, it calls
     * proceed. Both launchers are registered at construction, as the Activity Result API requires.
     */
    private val interstitialLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
    ) { proceed() }

    private val settingsLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { proceed() }

    /**
     * The cast throws ClassCastException if the host is not a BaseActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
        injectFromHost(context as BaseActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root

    }
    /**
     * Trace with the flag on. The first resume has resumeCount 0 and isAdLoaded true, so neither
     * branch runs. The second resume clears isAdLoaded and reapplies visibility. Later resumes
     * show the fallback when online.
     */
    override fun onResume() {
        super.onResume()
        Log.d("cvv", "onResume")
        if (AdConfig.homeNativeEnabled) {
            if (resumeCount > 0 && isAdLoaded) {
                Log.d("cvv", "onResume : $isAdLoaded")
                isAdLoaded = false
                updateAdVisibility()
            }else if (isInternetConnected && !isAdLoaded) {
                Log.d("cvv", "onResume : isAdFailed $isAdLoaded isInternetConnected$isInternetConnected")
                binding.adContainer.visibility = View.GONE
                binding.fallbackContainer.visibility = View.VISIBLE
            }
            resumeCount++
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (AdConfig.homeNativeEnabled) {
            // With the flag on, the ad container is shown whatever the connectivity. With it off,
            // the container is still shown until the network reports as connected.
            isAdLoaded = true
        }
        updateAdVisibility()

        with(binding) {
            // Moves the arrow 25 px right and back, 600 ms each way, forever.
            val marqueeAnimation = TranslateAnimation(0f, 25f, 0f, 0f).apply {
                duration = 600
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }
            hintArrow.startAnimation(marqueeAnimation)

            // A fresh MyLocationActivity instance is passed so that navigateWithAd can choose the
            // flag and placement from its type.
            myLocationCard.setOnClickListener { navigateWithAd(this@HomeFragment, MyLocationActivity(), "home_my_location_click") }

            // The integer picks the shortcut's action. Indexes 0 to 3 are used across the cards
            // here.
            firstShortcut.setOnClickListener(HomeShortcutClickListener(firstShortcut, this@HomeFragment, 0))
            secondShortcut.setOnClickListener(HomeShortcutClickListener(secondShortcut, this@HomeFragment, 1))

            val isSeeAll = AdConfig.seeAllEnabled

            if (isSeeAll) {
                seeAllIcon.setImageResource(R.drawable.ic_see_all)
                // Converts 8 dp to pixels with rounding. For example, density 2.75 gives 22 + 0.5
                // = 22.5, which truncates to 22.
                val paddingPx =
                    (8 * requireActivity().resources.displayMetrics.density + 0.5f).toInt()
                seeAllIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                seeAllTitle.text = getString(R.string.see_all)
                seeAllCard.setOnClickListener(HomeShortcutClickListener(seeAllCard, this@HomeFragment, 2))
            } else {
                seeAllIcon.setImageResource(R.drawable.ic_satellite_shortcut)
                seeAllTitle.text = getString(R.string.satellite) + " " + getString(R.string.view)
                seeAllCard.setOnClickListener(
                    HomeShortcutClickListener(
                        seeAllCard, this@HomeFragment, 3))
            }
        }

        // Internet observer
        NetworkMonitor.connectionLiveData.observe(viewLifecycleOwner,
            ConsumerFunctionWrapper({ isConnected: Boolean ->
                isInternetConnected = isConnected
                updateAdVisibility()
        }))
    }

    /**
     * The ad container shows when an ad is marked loaded or when offline. The fallback shows only
     * when online with no loaded ad.
     */
    private fun updateAdVisibility() {
        Log.d("cvv", "updateAdVisibility")
        Log.d("cvv", "isInternetConnected $isInternetConnected")

        if (isAdLoaded || !isInternetConnected) {
            Log.d("cvv", "else")
            binding.fallbackContainer.visibility = View.GONE
            binding.adContainer.visibility = View.VISIBLE
        } else {
            Log.d("cvv", "if block")
            binding.adContainer.visibility = View.GONE
            binding.fallbackContainer.visibility = View.VISIBLE
        }
    }

    companion object {
        fun navigateWithAd(
            fragment: HomeFragment,
            screen: BaseActivity,
            eventName: String
        ) {
            // Online path: choose whether to show an interstitial and where, then defer navigation
            // to the runnable.
            if (fragment.internetController.hasUsableNetwork()) {
                // Any screen type not listed gets no interstitial, and its placement falls back to
                // MAP_NAVIGATOR_INTER.
                val showInter = when (screen) {
                    is MapNavigatorActivity -> AdConfig.mapNavigatorInterEnabled
                    is MyLocationActivity -> AdConfig.myLocationInterEnabled
                    is RouteFinderActivity -> AdConfig.routeFinderInterEnabled
                    is VoiceNavigationStartActivity -> AdConfig.voiceNavigationInterEnabled
                    is SatelliteViewActivity -> AdConfig.satelliteViewInterEnabled
                    else -> false
                }
                val placement = when (screen) {
                    is MapNavigatorActivity -> AdPlacement.MAP_NAVIGATOR_INTER
                    is MyLocationActivity -> AdPlacement.MY_LOCATION_INTER
                    is RouteFinderActivity -> AdPlacement.ROUTE_FINDER_INTER
                    is VoiceNavigationStartActivity -> AdPlacement.VOICE_NAVIGATION_INTER
                    is SatelliteViewActivity -> AdPlacement.SATELLITE_VIEW_INTER
                    else -> AdPlacement.MAP_NAVIGATOR_INTER
                }
                val adRunnable = InterstitialAdRunnable(fragment, placement, showInter, eventName, screen)

                // The fragment's launchers are attached before observe, so the dispatched runnable
                // can reach them.
                fragment.adController.interstitialLauncher = fragment.interstitialLauncher
                fragment.adController.settingsLauncher = fragment.settingsLauncher
                // Observes with the activity as owner, wrapping the runnable in DispatchFunction.
                fragment.adController.observe(fragment.requireActivity(), DispatchFunction(adRunnable, 16))
            }
 else {
                // Offline, the ad is skipped and the permission check runs directly.
                fragment.proceed()
            }
        }
    }

    /**
     * Runs once a launcher returns, and at once when offline: the permission state is checked
     * again.
     */
    fun proceed() = permissionsManager.checkPermissions()
}
