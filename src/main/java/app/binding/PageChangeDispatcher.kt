/*
 * Keeps screens in step with a ViewPager2 by reacting only to onPageSelected; other page-change
 * events keep the base class's empty behaviour. For MainActivity it checks the matching bottom
 * navigation item and sets the page title. For OnboardingActivity it stores the page and refreshes
 * the indicators and the button label. On pages 1 and 2 it also decides whether to load a native
 * ad, then refreshes page state.
 */
package app.binding

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.MainActivity
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import config.AdConfig
import kotlinx.coroutines.launch
import onboardingads.OnboardingNativeAdLoader
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback

/**
 * Kind 0 drives MainActivity, 1 OnboardingActivity. Each kind ignores the events it does not
 * handle.
 */
class PageChangeDispatcher(
    val target: Any,
    val kind: Int
) : PageChangeCallback() {

    /**
     * Kinds other than 0 and 1 fall through the when and do nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPageSelected(position: Int) {
        val owner = target
        when (kind) {
            0 -> {
                val activity = owner as MainActivity
                // getItem needs a position within the menu's item count. The title falls back to
                // empty text for positions beyond 2.
                val menuItem = activity.binding().bottomNavigation.menu.getItem(position)
                menuItem.isChecked = true
                activity.binding().titleText.text = when (position) {
                    0 -> activity.getString(R.string.tab_home)
                    1 -> activity.getString(R.string.tab_more)
                    2 -> activity.getString(R.string.tab_settings)
                    else -> ""
                }
            }
            1 -> {
                val activity = owner as OnboardingActivity
                // currentPage is overwritten with the selected position, so swipes and
                // ClickDispatcher's next button share one page counter.
                activity.currentPage = position
                activity.updateIndicators(position, activity.pageCount)
                // Page 2 gets the get-started label and every other page gets next. The check
                // reads currentPage, which equals position after the line above.
                if (activity.currentPage == 2) {
                    activity.binding().nextButton.text = activity.getString(R.string.get_started)
                } else {
                    activity.binding().nextButton.text = activity.getString(R.string.next)
                }
                // Positions 1 and 2 run the same ad steps, and page 0 or any page past 2 changes
                // nothing more. The ad loads only when the AdConfig flag is on, the user is not
                // premium and the network is available; otherwise the container is hidden.
                if (position != 1) {
                    if (position == 2) {
                        if (AdConfig.onboardingNativeEnabled && !activity.preferences().isPremium() &&
                            activity.internetController.isNetworkAvailable()
                        ) {
                            val container = activity.binding().nativeAdContainer
                            container.visibility = View.VISIBLE
                            activity.prepareNativeAd()
                            // prepareNativeAd runs before the loader is launched in
                            // lifecycleScope, so the loader is cancelled when the activity is
                            // destroyed.
                            activity.lifecycleScope.launch(block = OnboardingNativeAdLoader(activity, container))
                        } else {
                            activity.binding().nativeAdContainer.visibility = View.GONE
                        }
                        // updatePageState runs whether or not the ad was shown.
                        activity.updatePageState()
                    }
                } else {
                    if (AdConfig.onboardingNativeEnabled && !activity.preferences().isPremium() &&
                        activity.internetController.isNetworkAvailable()
                    ) {
                        val container = activity.binding().nativeAdContainer
                        container.visibility = View.VISIBLE
                        activity.prepareNativeAd()
                        activity.lifecycleScope.launch(block = OnboardingNativeAdLoader(activity, container))
                    } else {
                        activity.binding().nativeAdContainer.visibility = View.GONE
                    }
                    activity.updatePageState()
                }
            }
        }
    }
}
