/*
 * Runs the onboarding pager. onCreate fills an OnboardingAdapter with three pages built lazily
 * from string resources, registers the page-change and next-button dispatchers on this activity,
 * draws the dots for the starting page and launches OnboardingLoadingTask. currentPage is the
 * shared position the dot redraws read, and each redraw runs OnboardingDotsTask in lifecycleScope.
 * The flow ends in finishOnboarding, which opens the next screen and finishes this one; initLayout
 * leads straight there as well.
 */
package com.soltezo.finder.planner.gss.ui.onboarding

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.ads2.NativeAdHelper
import app.base.BaseActivity
import app.binding.ClickDispatcher
import app.binding.PageChangeDispatcher
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.databinding.OnboardingBinding
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import kotlinx.coroutines.launch
import onboarding.OnboardingAdapter
import onboarding.OnboardingDotsTask
import onboarding.OnboardingLoadingTask
import onboarding.OnboardingPage

/**
 * Onboarding pages in a ViewPager2 with dots and a next button. The last page's button ends on
 * the screen LanguageActivity would open next.
 */
class OnboardingActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { OnboardingBinding.inflate(layoutInflater) }
    /**
     * Kept in step with the pager by its page-change callback and advanced by the next button.
     */
    var currentPage = 0
    val pages by lazy {
        arrayListOf(
            OnboardingPage(R.raw.prograssanim, getString(R.string.onboarding_title_one), getString(R.string.onboarding_description_one)),
            OnboardingPage(R.raw.prograssanim, getString(R.string.onboarding_title_two), getString(R.string.onboarding_description_two)),
            OnboardingPage(R.raw.prograssanim, getString(R.string.onboarding_title_three), getString(R.string.onboarding_description_three))
        )
    }
    val pageCount: Int
        get() = pages.size

    fun binding(): OnboardingBinding = binding

    override fun initLayout() {
        finishOnboarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place for anything the base class
        // does during its own onCreate.
        screenName = "onboarding_activity"
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")
        val pagerAdapter = OnboardingAdapter()
        pagerAdapter.items = pages
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 1))
        binding.nextButton.text = getString(R.string.next)
        binding.nextButton.setOnClickListener(ClickDispatcher(this, 12))
        // Draws the dots for page 0 of the three pages before any page change has been reported.
        updateIndicators(currentPage, pageCount)
        // Runs in lifecycleScope, so the task is cancelled when the activity is destroyed.
        lifecycleScope.launch { OnboardingLoadingTask(this@OnboardingActivity).run() }
    }

    fun updateIndicators(current: Int, count: Int) {
        lifecycleScope.launch { OnboardingDotsTask(this@OnboardingActivity, count, current).run() }
    }

    /**
     * Puts a shimmer in the ad container while the page's native ad loads.
     */
    fun prepareNativeAd() {
        val frame = LinearLayout(this)
        // The container is emptied first, so repeated calls leave one shimmer frame rather than a
        // growing stack of them.
        binding.nativeAdContainer.removeAllViews()
        binding.nativeAdContainer.addView(frame)
        NativeAdHelper.showShimmer(frame, 1, this)
    }

    fun updatePageState() {
        updateIndicators(currentPage, pageCount)
    }

    /**
     * Same rules as LanguageActivity.navigateToNextScreen, past its onboarding step: on a first
     * launch Premium for users who are not premium, else Home; on later launches Home.
     */
    fun finishOnboarding() {
        // The first-launch flag defaults to true when it has never been written. For example, a
        // missing key with isPremium false opens Premium marked isFromSplash, while a stored false
        // opens Home whatever the premium state. Nothing here writes the flag.
        if (pref.sharedPreferences.getBoolean("IS_FIRST_TIME_KEY", true) && !pref.isPremium()) {
            startActivity(
                Intent(activityContext, PremiumActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("isFromSplash", true)
            )
        } else {
            startActivity(
                Intent(activityContext, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
        // Finishing after the start keeps onboarding out of the back stack, so Back from the next
        // screen does not return here.
        finish()
    }
}
