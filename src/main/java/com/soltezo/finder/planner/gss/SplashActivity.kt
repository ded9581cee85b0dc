/*
 * Shows a splash screen with a progress bar while consent, ads and services are set up, then moves
 * to the next screen once and finishes. Dependencies are injected before onCreate through the
 * context-available listener. onCreate resets the interstitial manager, starts loading products
 * and asks for consent, and each path ends in startLoading, whose loadingStarted flag lets it run
 * only once. startLoading animates the bar and either loads or shows the splash interstitial or
 * posts a TimeoutTask. The manager's closeListener calls navigateNext, and the navigated flag
 * keeps routing to a single run. onPause and onResume pause the animator and the ad timeout, and
 * restart them while navigation has not begun.
 */
package com.soltezo.finder.planner.gss

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ads.AdEventListener
import app.ads.AdPlacement
import app.ads.InterstitialLoadHandler
import ads.ResumeTask
import app.ads.TimeoutTask
import analytics.AnalyticsLogger
import app.base.ComponentHolder as ActivityComponentImpl
import app.base.BaseActivity
import config.AdConfig
import databinding.SplashBinding
import events.SplashLaunchEvent
import app.ads2.AdIdentifier
import nativead.NativeAdPreloader
import app.util2.AdUnitResolver
import com.soltezo.finder.planner.gss.ui.base.AppClass
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    var navigated = false // sirf ek baar navigate ho isliye flag use hua h
    var animationStarted = false // animation ka state track karne ke liye
    var progressAnimator: ValueAnimator? = null // progress bar animation ke liye
    /**
     * Read in onResume, where it stops the animator from resuming when true.
     */
    var animationFinished = false
    /**
     * Makes the consent and loading setup in onCreate happen once per instance.
     */
    var initialized = false
    /**
     * Lets startLoading run only once; the consent callback and the immediate canRequestAds check
     * in onCreate can both call it.
     */
    var loadingStarted = false
    /**
     * Set at the start of navigateNext so onPause and onResume stop pausing the animator and
     * re-arming the ad while the splash is being replaced.
     */
    var navigating = false
    /**
     * Makes injectDependencies run once, however often the context-available listener fires.
     */
    var injected = false

    /**
     * NONE thread mode is used because the binding is only read on the main thread; the delegate
     * is kept so its state can be checked apart from the value.
     */
    val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) { SplashBinding.inflate(layoutInflater) }
    val binding by bindingDelegate


    init {
        // Runs before onCreate, so every field read in onCreate is already assigned by then.
        addOnContextAvailableListener { injectDependencies() }
    }

    /**
     * Asks for consent where it is still needed; loading then goes on in startLoading.
     */
    fun prepareScreen() = loadAdsOrConsent()

    override fun initView() {}

    /**
     * Fills the base class fields from the activity component and its singleton component.
     */
    override fun injectDependencies() {
        if (!injected) {
            injected = true
            // The cast throws if activityComponent() returns a different type.
            val activityComponent = activityComponent() as ActivityComponentImpl
            val component = activityComponent.singletonComponent
            internetConnectivityReceiver = component.provideInternetController()
            productsViewModel = component.premiumViewModelProvider.get()
            sharedPrefsManager = component.providePrefs()
            permissionsHelper = activityComponent.provideNetworkClient()
            consentHelper = component.consentHelperProvider.get()
            glideManager = component.glideManagerProvider.get()
            splashInterstitialManager = component.adManagerProvider.get()
            nativeAdHelper = component.nativeAdHelperProvider.get()
            interstitialManager = component.interstitialManagerProvider.get()
            activityComponent.provideRouter()
        }
    }




    /**
     * The target depends on whether this is the first launch: language, then onboarding, then
     * premium for non-premium users, else home; returning users go to language or onboarding only
     * if configured, else home.
     */
    fun navigateNext() {
        if (navigated) return
        navigating = true
        navigated = true

        val prefs = sharedPrefsManager.preferences
        // A missing key counts as a first launch.
        val isFirstTime = prefs.getBoolean("IS_FIRST_TIME_KEY", true)

        if (isFirstTime) {
            when {
                AdConfig.languageFirstLaunch ->
                    startActivity(
                        Intent(activityContext, LanguageActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("isFromSplash", true)
                    )

                AdConfig.onboardingFirstLaunch ->
                    startActivity(
                        Intent(this, OnboardingActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )

                // Only first launches offer the premium screen, and only to users who are not
                // premium.
                !sharedPrefsManager.isPremium ->
                    startActivity(
                        Intent(this, PremiumActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("isFromSplash", true)
                    )

                else ->
                    startActivity(
                        Intent(this, HomeActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
            }
        } else {
            when {
                AdConfig.languageAfterSplash ->
                    startActivity(
                        Intent(this, LanguageActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("isFromSplash", true)
                    )

                AdConfig.onboardingAfterSplash ->
                    startActivity(
                        Intent(this, OnboardingActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )

                else ->
                    startActivity(
                        Intent(this, HomeActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
            }
        }

        // Removes the splash so Back does not return to it.
        finish()
    }
    /**
     * The consent callback's name for going on once consent is settled.
     */
    fun proceed() = startLoading()

    /**
     * Called from the consent callback, from onCreate and through proceed; the flag makes later
     * calls return at once.
     */
    fun startLoading() {
        if (loadingStarted) return
        loadingStarted = true
        (AppClass.appContext as AppClass).initializeServices()
        prepareScreen()
        AnalyticsLogger.log(SplashLaunchEvent(), activityContext)
        animationStarted = true
        binding.loadingView.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 100f)
        progressAnimator = animator
        // The bar gets the long duration only when an interstitial may show: e.g. a non-premium
        // online user with the splash ad on gets 12000 ms for 0 to 100, anyone else 1100 ms.
        // Navigation does not wait for the animation to end.
        animator.duration = if (
            !sharedPrefsManager.isPremium &&
            AdConfig.splashInterstitialEnabled &&
            internetConnectivityReceiver.isInternetConnected
        ) 12000L else 1100L
        // animatedValue is a Float from ofFloat; toInt truncates, so 42.7 shows as 42%.
        animator.addUpdateListener { updateProgress((it.animatedValue as Float).toInt()) }
        animator.start()
        if (AdConfig.languageInterstitialEnabled && AdConfig.languageAdEnabled) {
            val helper = nativeAdHelper
            val adId = AdIdentifier.LANGUAGE_AD
            val context = activityContext
            // No load callback is set for this preload.
            helper.setLoadCallback(null)
            helper.preloadNativeAd(context, true, adId)
        }
        val manager = interstitialManager
        val showInterstitial = AdConfig.splashInterstitialEnabled
        // This listener is the shown way out of the splash; navigateNext also ignores repeat
        // calls.
        manager.closeListener = object : AdEventListener {
            override fun onClose() {
                if (!navigated) {
                    navigateNext()
                }
            }
        }
        val handler = manager.mainHandler
        if (showInterstitial &&
            manager.internetController.isInternetConnected &&
            !manager.prefs.isPremium &&
            manager.consentManager.consentInfo.canRequestAds()
        ) {
            // Clears the flags that onPause and the timeout use, before a new load.
            manager.loadRequested = false
            manager.timeoutActive = false
            try {
                if (!manager.prefs.isPremium &&
                    manager.internetController.isInternetConnected &&
                    manager.consentManager.consentInfo.canRequestAds()
                ) {
                    // an already loaded ad is shown right away
                    if (manager.interstitialAd != null) {
                        // With an ad already loaded, navigation starts first and the ad is shown
                        // right after.
                        manager.closeListener?.onClose()
                        manager.showAd(true, this)
                        return
                    }
                    // A load starts only while loadAllowed is true; it is cleared before loading
                    // so a second pass cannot start another load.
                    if (!manager.loadAllowed) return
                    manager.loadAllowed = false
                    if (!manager.timeoutActive) {
                        // Arms the 13000 ms timeout once, one second past the 12000 ms bar, so a
                        // stalled load cannot hold the splash forever.
                        manager.timeoutActive = true
                        handler.postDelayed(manager.timeoutRunnable, 13000L)
                    }
                    InterstitialAd.load(
                        this,
                        AdUnitResolver.getAdUnitId(this, AdPlacement.SPLASH_INTER),
                        AdRequest.Builder().build(),
                        InterstitialLoadHandler(manager, this, 1)
                    )
                    return
                }
                // If the conditions no longer hold, navigation runs at once and a TimeoutTask
                // follows after one second.
                manager.closeListener?.onClose()
                handler.postDelayed(TimeoutTask(manager, 0), 1000L)
                return
            } catch (e: Exception) {
                // Any exception in the load path gets the same fallback, so the splash does not
                // hang on an ad error.
                manager.closeListener?.onClose()
                handler.postDelayed(TimeoutTask(manager, 0), 1000L)
                return
            }
        }
        // Without an ad to load, a TimeoutTask is posted after 2000 ms.
        handler.postDelayed(TimeoutTask(manager, 0), 2000L)
    }

    fun updateProgress(progress: Int) {
        binding.progressBar.progress = progress
        binding.progressText.text = "${getString(R.string.loading)} $progress%"
        // Posted so the bar's width is read after layout; e.g. x 40, width 800, progress 25 puts
        // the indicator centre at 240.
        binding.progressBar.post {
            binding.progressIndicator.x = binding.progressBar.x + binding.progressBar.width * (progress / 100f) - binding.progressIndicator.width / 2f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is already in place while the base class's onCreate
        // runs.
        screenName = "SplashActivity"
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")
        val context = this.activityContext
        // Analytics failures are swallowed so they cannot stop the splash.
        try {
            val eventName = "splash_launch"
            FirebaseAnalytics.getInstance(context).logEvent(eventName, Bundle())
            AnalyticsLogger.logEvent(context, "${eventName}_Event")
        } catch (e: Exception) {
        }
        binding.animationView.setAnimation(R.raw.prograssanim)
        // Clears the listener and flags on the manager before startLoading sets them again.
        interstitialManager.closeListener = null
        interstitialManager.loadRequested = false
        interstitialManager.timeoutActive = false
        val viewModel = productsViewModel
        viewModel.scope.launch {
            viewModel.loadProducts()
        }

        if (!initialized) {
            initialized = true
            // Premium or offline users skip consent and load at once. Otherwise loading starts
            // right away if consent already allows ads, else once the consent request ends.
            if (!sharedPrefsManager.isPremium && internetConnectivityReceiver.isInternetConnected) {
                // The callback's argument is ignored; startLoading runs when the consent request
                // ends.
                consentHelper.requestConsent(this.activityContext) { _ ->
                    startLoading()
                }
                if (consentHelper.consentInfo.canRequestAds()) {
                    startLoading()
                }
            } else {
                startLoading()
            }
        }
        // Runs on the IO dispatcher in a new scope of its own.
        CoroutineScope(Dispatchers.IO).launch {
            NativeAdPreloader.preloadAll()
        }
    }

    override fun onPause() {
        try {
            // Only while loading runs and before navigation: marks the ad flow for restart, stops
            // the timeout and pauses the bar.
            if (animationStarted && !navigating) {
                interstitialManager.loadRequested = true
                interstitialManager.cancelTimeout()
                if (progressAnimator?.isRunning == true) progressAnimator?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            if (animationStarted && !navigating) {
                if (!animationFinished && progressAnimator?.isPaused == true) progressAnimator?.resume()
                val showInterstitial = AdConfig.splashInterstitialEnabled
                // Restarts the ad flow only if onPause marked it and ads are not disabled.
                if (interstitialManager.loadRequested && !AdConfig.adsDisabled) {
                    interstitialManager.loadRequested = false
                    // A ResumeTask is posted only when no timeout is pending.
                    if (!interstitialManager.timeoutActive) {
                        interstitialManager.mainHandler.postDelayed(
                            ResumeTask(
                                interstitialManager,
                                this,
                                showInterstitial
                            ), 1000
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }


}
