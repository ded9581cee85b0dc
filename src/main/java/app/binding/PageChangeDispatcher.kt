package app.binding

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.MainActivity
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import config.RemoteConfig
import java.util.ArrayList
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch
import onboardingads.NativeAdPageOneLoader
import onboardingads.NativeAdPageTwoLoader
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback

/**
 * Kind 0 drives MainActivity, 1 OnboardingActivity, and 3 a list of
 * callbacks. Each kind ignores the events it does not handle.
 */
class PageChangeDispatcher(
    val target: Any,
    val kind: Int
) : PageChangeCallback() {

    /** Composite callback that forwards every event to the callbacks in its list. */
    constructor() : this(ArrayList<PageChangeCallback>(3), 3)

    @Suppress("UNCHECKED_CAST")
    override fun onPageScrollStateChanged(state: Int) {
        // Scroll state changes are handled only by kind 3.
        when (kind) {
            3 -> {
                try {
                    // The for loop uses the list's iterator, so adding or removing a callback
                    // during dispatch throws ConcurrentModificationException. That is rethrown as
                    // IllegalStateException.
                    for (callback in (target as ArrayList<PageChangeCallback>)) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported", e
                    )
                }
            }
            else -> return
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        // Only the composite forwards scroll progress.
        if (kind != 3) {
            return
        }
        try {
            for (callback in (target as ArrayList<PageChangeCallback>)) {
                callback.onPageScrolled(position, offset, offsetPixels)
            }
        } catch (e: ConcurrentModificationException) {
            throw IllegalStateException(
                "Adding and removing callbacks during dispatch to callbacks is not supported", e
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageSelected(position: Int) {
        val owner = target
        when (kind) {
            0 -> {
                val activity = owner as MainActivity
                // Pages map to menu items by index. A position without a matching menu item
                // throws.
                val menuItem = activity.binding().bottomNavigation.menu.getItem(position)
                menuItem.isChecked = true
                // Only the first three pages have titles. Any later page gets an empty title.
                activity.binding().titleText.text = when (position) {
                    0 -> activity.getString(2132017360)
                    1 -> activity.getString(2132017477)
                    2 -> activity.getString(2132017683)
                    else -> ""
                }
            }
            1 -> {
                val activity = owner as OnboardingActivity
                // Keeps currentPage in step with swipes so the next button advances from the page
                // actually shown.
                activity.currentPage = position
                activity.updateIndicators(position, activity.pageCount)
                // Page index 2 gets a different button label from every other page.
                if (activity.currentPage == 2) {
                    activity.binding().nextButton.text = activity.getString(2132017408)
                } else {
                    activity.binding().nextButton.text = activity.getString(2132017575)
                }
                // Native ads are handled only on pages 1 and 2. Page 0 leaves the container as it
                // was.
                if (position != 1) {
                    if (position == 2) {
                        // An ad loads only when remote config enables it, the user is not premium
                        // and the device is connected. Otherwise the container is hidden.
                        if (RemoteConfig.onboardingNativeEnabled && !activity.preferences().isPremium() &&
                            activity.internetController.isNetworkAvailable()
                        ) {
                            val container = activity.binding().nativeAdContainer
                            container.visibility = View.VISIBLE
                            // prepareNativeAd runs before the loader is launched. lifecycleScope
                            // cancels the load when the activity is destroyed.
                            activity.prepareNativeAd()
                            activity.lifecycleScope.launch(block = NativeAdPageTwoLoader(activity, container))
                        } else {
                            activity.binding().nativeAdContainer.visibility = View.GONE
                        }
                        // updatePageState runs whether or not an ad was requested.
                        activity.updatePageState()
                    }
                } else {
                    if (RemoteConfig.onboardingNativeEnabled && !activity.preferences().isPremium() &&
                        activity.internetController.isNetworkAvailable()
                    ) {
                        val container = activity.binding().nativeAdContainer
                        container.visibility = View.VISIBLE
                        activity.prepareNativeAd()
                        activity.lifecycleScope.launch(block = NativeAdPageOneLoader(activity, container))
                    } else {
                        activity.binding().nativeAdContainer.visibility = View.GONE
                    }
                    activity.updatePageState()
                }
            }
            else -> {
                // Any kind other than 0 to 2 is treated as the composite list.
                try {
                    for (callback in (owner as ArrayList<PageChangeCallback>)) {
                        callback.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }
}
