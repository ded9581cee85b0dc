/*
 * Handles taps on four home shortcut tiles, chosen by clickType: 0 opens my location, 1 route
 * finder, 2 voice navigation and anything else satellite view. Each branch disables the tile, logs
 * a click event to Firebase Analytics and to AnalyticsLogger, and hands the target activity and a
 * string key to HomeFragment.navigateWithAd. It then re-enables the tile one second later on the
 * view tree's lifecycle scope. Disabling first keeps further taps from starting a second
 * navigation while the first is under way.
 */
package ui.home

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.home.HomeFragment
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import analytics.AnalyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * view is the tile that is disabled and re-enabled, and it need not be the clicked v passed to
 * onClick; clickType alone picks the destination.
 */
class HomeShortcutClickListener(
    private val view: ConstraintLayout,
    private val fragment: HomeFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // Disabled before anything else, so taps are ignored until the delayed re-enable
                // runs.
                view.isEnabled = false
                val activity = fragment.hostActivity
                // Any exception from either logger is swallowed, so an analytics failure never
                // stops the navigation that follows.
                try {
                    FirebaseAnalytics.getInstance(activity)
                        .logEvent("home_my_location_click", Bundle())
                    AnalyticsLogger.logEvent(activity, "home_my_location_click_Event")
                } catch (_: Exception) {
                }
                HomeFragment.navigateWithAd(fragment, MyLocationActivity(), "my_location")
                // When findViewTreeLifecycleOwner returns null, no coroutine is launched and the view stays disabled.
                val lifecycleOwner = view.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    // Runs on Main because enableViewAfterDelay changes a view property; if the
                    // lifecycle ends first, lifecycleScope cancels the coroutine and the tile
                    // stays disabled.
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        enableViewAfterDelay(view)
                    }
                }
            }
            // Same sequence as branch 0, differing only in event names, target activity and key.
            1 -> {
                view.isEnabled = false
                val activity = fragment.hostActivity
                try {
                    FirebaseAnalytics.getInstance(activity)
                        .logEvent("home_route_finder_click", Bundle())
                    AnalyticsLogger.logEvent(activity, "home_route_finder_click_Event")
                } catch (_: Exception) {
                }
                HomeFragment.navigateWithAd(fragment, RouteFinderActivity(), "route_finder")
                val lifecycleOwner = view.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        enableViewAfterDelay(view)
                    }
                }
            }
            // Voice navigation branch, same sequence again.
            2 -> {
                view.isEnabled = false
                val activity = fragment.hostActivity
                try {
                    FirebaseAnalytics.getInstance(activity)
                        .logEvent("home_voice_navi_click", Bundle())
                    AnalyticsLogger.logEvent(activity, "home_voice_navi_click_Event")
                } catch (_: Exception) {
                }
                HomeFragment.navigateWithAd(fragment, VoiceNavigationStartActivity(), "voice_navigation")
                val lifecycleOwner = view.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        enableViewAfterDelay(view)
                    }
                }
            }
            else -> {
                // Every clickType other than 0, 1 or 2, negative values included, lands here and
                // opens satellite view.
                view.isEnabled = false
                val activity = fragment.hostActivity
                try {
                    FirebaseAnalytics.getInstance(activity)
                        .logEvent("home_satellite_view_click", Bundle())
                    AnalyticsLogger.logEvent(activity, "home_satellite_view_click_Event")
                } catch (_: Exception) {
                }
                HomeFragment.navigateWithAd(fragment, SatelliteViewActivity(), "satellite_view")
                val lifecycleOwner = view.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        enableViewAfterDelay(view)
                    }
                }
            }
        }
    }
}
