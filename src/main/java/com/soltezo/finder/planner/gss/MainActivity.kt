/*
 * Hosts a bottom-navigation pager and, for eligible users, a collapsible AdMob banner shown under
 * a shimmer placeholder. onCreate sets the level, starts ads for non-premium users, builds the
 * banner when every condition holds, and then connects the pager, the bottom navigation and the
 * header icons. Back first returns to the home tab. Only from the home tab does it open the exit
 * dialog, whose buttons are handled by MainExitDialogClickListener.
 */
package com.soltezo.finder.planner.gss

import app.ads2.AdIdentifier
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.admob_ads_sdk.shimmer_effect.ShimmerFrameLayout
import com.soltezo.finder.planner.gss.ui.base.AppClass
import config.AdConfig
import app.base.BaseActivity
import app.binding.PageChangeDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dispatch.TaskDispatcher
import home.HeaderIconClickListener
import app.binding.MainExitDialogClickListener
import app.binding.PageChangeDispatcher as MainPageChangeCallback
import app.binding.MainPagerAdapter
import analytics.AnalyticsLogger
import viewbinding.MainBinding
import views.DialogExitBinding
import app.home.BannerAdListener
import app.feature.AdsManager
import android.widget.LinearLayout

class MainActivity : BaseActivity() {

    /**
     * Inflated lazily without locking. The first access is in onCreate.
     */
    private val binding: MainBinding by lazy(LazyThreadSafetyMode.NONE) { MainBinding.inflate(layoutInflater) }

    /**
     * Does nothing once the activity is finishing or destroyed. From any other tab, Back selects
     * the home tab instead of exiting.
     */
    override fun handleBackPressed() {
        if (!isFinishing && !isDestroyed) {
            if (binding.bottomNavigation.selectedItemId != R.id.navigation_home) {
                binding.bottomNavigation.selectedItemId = R.id.navigation_home
            }else{
                try {
                    FirebaseAnalytics.getInstance(activityContext).logEvent("Exit_call", Bundle())
                } catch (e: Exception) {
                }
                val bind = DialogExitBinding.inflate(LayoutInflater.from(activityContext))
                val dialog = BottomSheetDialog(this)
                dialog.setContentView(bind.root)
                // Premium users get no ad area. Everyone else gets the home native ad after the ad
                // manager is reset.
                if (prefs.isPremium()) {
                    bind.container.visibility = View.GONE
                } else {
                    adManager.reset(null)
                    val isAdEnabled = AdConfig.homeNativeAdEnabled
                    val isTappable =  AdConfig.homeNativeAdTappable
                    showNativeAd(isAdEnabled, isTappable, bind.container)
                }

                // Both buttons use the same listener type and are told apart only by flag: 0 for
                // yes and 1 for no.
                bind.btnYes.setOnClickListener(MainExitDialogClickListener(this@MainActivity,dialog, DEFAULT_FLAG))
                bind.btnNo.setOnClickListener(MainExitDialogClickListener(this@MainActivity,dialog, 1))

                // The dialog is shown full screen with a gray background.
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                dialog.window?.setBackgroundDrawable(ColorDrawable( Color.GRAY))
                dialog.show()
            }


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsLogger.track(this,"main_activity")
        // The level is 0 when mainLevelReset is set; otherwise it comes from AdConfig.mainLevel.
        screenRenderer().level = if (AdConfig.mainLevelReset) 0 else AdConfig.mainLevel

        try {
            if (!prefs.isPremium()) {
                (AppClass.instance as AppClass).initAds()
            }
        } catch (ex: Exception) {
        }


        // The shared counter in AdConfig goes back to 0 each time this screen is created.
        AdConfig.counter = 0

        val bannerEnabled = AdConfig.mainBannerEnabled
        // A banner is built only when the banner is enabled, the user is not premium, the user is
        // logged in, and consent allows ad requests. If any check fails, the container is hidden
        // and emptied.
        if (bannerEnabled && !prefs.isPremium()
            && userSession.isLoggedIn() && premiumChecker().consentInformation.canRequestAds()
        ) {
            // Stops views inside the ad container from taking focus.
            binding.adContainer.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            if (bannerView == null) {
                // Fails fast when the banner controller has not been injected
                bannerAdController
                val ctx = activityContext
                val inflate = LayoutInflater.from(ctx).inflate(R.layout.ad_layout_temp, null)
                // Any failure while tinting the placeholder, including a missing view reached
                // through !!, is ignored, and the untinted placeholder is used.
                try {
                    val skeletonColor = ContextCompat.getColor(ctx, R.color.skeleton_tint)
                    val btn = inflate.findViewById<AppCompatButton>(R.id.action_button)
                    val ico = inflate.findViewById<ShapeableImageView>(R.id.icon)
                    val hl = inflate.findViewById<TextView>(R.id.headline)
                    btn!!.background = ContextCompat.getDrawable(ctx, R.drawable.bg_ad_button)
                    ico!!.setBackgroundColor(skeletonColor)
                    hl!!.setBackgroundColor(skeletonColor)
                }catch (ex:Exception){}

                val shimmer = LayoutInflater.from(ctx).inflate(R.layout.shimmer_layout, null)as ShimmerFrameLayout
                try {
                    val par = shimmer.parent
                    if (par!=null){
                        (par as ViewGroup).removeAllViews()
                    }
                }catch (ex:Exception){}

                binding.adContainer.visibility = View.VISIBLE
                try {
                    // The container is cleared so that only the shimmer-wrapped placeholder is in
                    // it until the ad loads.
                    binding.adContainer.removeAllViews()
                }catch (ex:Exception){}
                shimmer.addView(inflate)
                binding.adContainer.addView(shimmer)

                val adView = AdView(activityContext)
                adView.adUnitId = activityContext.getString(R.string.google_ads_adaptive_banner_id)
                // Falls back to the standard banner size when no size has been set.
                if (bannerSize == null) bannerSize = AdSize.BANNER
                adView.setAdSize(bannerSize ?: throw UninitializedPropertyAccessException("lateinit property bannerSize has not been initialized"))
                val adRequestBuilder = AdRequest.Builder()
                val extras = Bundle()
                // The AdMob network extra "collapsible" with value "bottom" asks for a banner that
                // collapses toward the bottom.
                extras.putString("collapsible", "bottom")
                val adRequest = adRequestBuilder
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
                adView.loadAd(adRequest)
                // The listener is given the ad view and the container it will use.
                val bannerListener = BannerAdListener(this@MainActivity,adView,binding.adContainer)

                adView.adListener = bannerListener
            }
        } else {
            binding.adContainer.visibility = View.GONE
            binding.adContainer.removeAllViews()
        }


        // The pager pages come from MainPagerAdapter.
        binding.viewPager.adapter = MainPagerAdapter(this@MainActivity)




        // Bottom-navigation selections are dispatched to the view pager through TaskDispatcher.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(TaskDispatcher(binding.viewPager,3))

        // Page changes are reported back to this activity with flag 0.
        val pageChangeCallback = MainPageChangeCallback(this@MainActivity, DEFAULT_FLAG)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)


        with(binding) {



            // Both header icons use the same listener type and are told apart by flag: 0 for the
            // main icon and 1 for the profile icon.
            ivMain.setOnClickListener(HeaderIconClickListener(ivMain, this@MainActivity, DEFAULT_FLAG))

            ivProfile.setOnClickListener(HeaderIconClickListener(ivProfile, this@MainActivity, 1))

        }

    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Read in onCreate; a banner is built only while this is null.
     */
    var bannerView: AdView? = null
    var bannerSize: AdSize? = null
    /**
     * Returns the ad manager inherited from BaseActivity.
     */
    val bannerAdController: AdsManager
        get() = adManager
    var level = 0

    /**
     * Gives other classes access to this activity's view binding.
     */
    fun binding(): MainBinding = binding

    fun screenRenderer(): MainActivity = this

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

}
