/*
 * Lets the user pick an app language from a searchable list, then leaves for the next screen,
 * possibly through an interstitial. The init listener runs injectDependencies once a context is
 * attached, so the ad controllers and languagesAdapter exist before onCreate's body uses them.
 * onCreate maps the stored language into ThemeAttrs.selectedLanguage, reads isFromSplash from the
 * extras, and wires the adapter, the search field and the toolbar. The toolbar action and the back
 * press both require a chosen language before calling showInterAdThenNavigate. That method either
 * plays the language interstitial and calls navigateToNextScreen, or, outside the splash flow,
 * plays the settings interstitial and finishes.
 */
package com.soltezo.finder.planner.gss.ui.language

import app.ads.AdPlacement
import app.ads.AdCloseListener
import analytics.AnalyticsLogger
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import config.AdConfig
import app.base.BaseActivity
import databinding.LanguageBinding
import app.base.ComponentHolder
import extensions.visibleIf
import kotlinx.coroutines.launch
import app.language.LanguageAdapter
import app.language.filterListWithQuery
import app.language.getLanguages
import app.ads2.AdIdentifier
import app.ads2.NativeAdHelper
import android.widget.LinearLayout
import app.theme.ThemeAttrs
import app.support.SwitchableHolder

class LanguageActivity : BaseActivity() {
    init {
        // dependencies are injected as soon as a context is attached
        addOnContextAvailableListener { injectDependencies() }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { LanguageBinding.inflate(layoutInflater) }
    /**
     * False unless the launching intent carries "isFromSplash" = true. It hides the back button,
     * gates the launch analytics and picks the ad and navigation branch in
     * showInterAdThenNavigate.
     */
    private var isFromSplash: Boolean = false
    /**
     * Created in injectDependencies; onCreate's body relies on the init listener having run it
     * first, or the lateinit access throws.
     */
    lateinit var languagesAdapter: LanguageAdapter
    private lateinit var commonClass: SwitchableHolder
    /**
     * Makes injectDependencies run its body once; later calls return without creating a second
     * adapter.
     */
    private var injected = false

    /**
     * Proceeds only when neither ThemeAttrs.selectedLanguage nor the stored language is the "no_default"
     * sentinel. Otherwise a toast asks for a selection and the screen stays open.
     */
    override fun handleBackPressed() {
        val context = activityContext

        try {
            FirebaseAnalytics.getInstance(context).logEvent("sp_Lang_back_press", Bundle())
            AnalyticsLogger.logEvent(context, "sp_Lang_back_press" + "_Event")
        } catch (e: Exception) {
            // analytics failures are ignored
        }

        // On a first launch the stored value is "no_default" while onCreate has set
        // selectedLanguage to "". So it is the stored-language check that keeps the user here
        // until a language is saved in pref.
        if (ThemeAttrs.selectedLanguage != "no_default" && pref.getLanguage() != "no_default")
            showInterAdThenNavigate()
        else {
            val message = "Select language first"
            if (message.isNotBlank())
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun injectDependencies() {

        if (!injected) {
            injected = true
            // The cast throws ClassCastException if the generated component is not a
            // ComponentHolder.
            val holder = generatedComponent() as ComponentHolder

            val appComponent = holder.appComponent

            // These fields are filled here because onCreate reads interstitialController and the
            // ad controllers right after super.onCreate.
            consentInfo = appComponent.provideRouter()
            currentMode = appComponent.currentModeProvider.get()
            prefs = appComponent.providePreferences()
            internetController = holder.provideInternetController()
            consentManager = appComponent.consentManagerProvider.get()
            glideManager = appComponent.glideProvider.get()
            adManager = appComponent.adManagerProvider.get()
            nativeAdController = appComponent.nativeAdProvider.get()
            interstitialController = appComponent.interstitialProvider.get()
            commonClass = holder.provideCommonClass()
            val context = appComponent.applicationContextModule.applicationContext
            // The adapter gets the application context from the component, not this activity; its
            // listener and prefsOwner are set later in onCreate.
            languagesAdapter = LanguageAdapter(context, holder.provideCommonClass())
        }
    }


    /**
     * From the splash flow, the language interstitial plays only when it is enabled, not skipped,
     * an ad is loaded and the user is not premium; in every other splash case navigation happens
     * at once. From settings, the settings placement is used and the screen just finishes when the
     * ad listener fires.
     */
    fun showInterAdThenNavigate() {
        if (isFromSplash) {
            if (!AdConfig.skipLanguageInter && AdConfig.languageInterEnabled) {
                val manager = interstitialController
                val context = activityContext
                val enabled = AdConfig.languageInterEnabled
                // One callback serves both the ad-closed path and the no-ad path, so both end in
                // navigateToNextScreen.
                val callback = AdCloseListener { navigateToNextScreen() }
                if (manager.interstitialAd != null && !manager.preferences.isPremium() && enabled) {
                    // The callback is set before the ad is shown so that closing it reaches
                    // navigateToNextScreen.
                    manager.adCallback = callback
                    manager.showLoadingDialog(context)
                    // the ad is shown after the loading dialog has been visible for a moment
                    manager.handler.postDelayed({ manager.showLoadedAd(context) }, 1000L)
                } else {
                    // Called directly when no ad is loaded or the user is premium, giving the same
                    // navigation without an ad.
                    callback.onAdClosed()
                }
            } else navigateToNextScreen()
        } else {
            interstitialController.showInterstitial(
                AdPlacement.SETTINGS_LANGUAGE_INTER, activityContext, AdConfig.settingsLanguageInterEnabled,
                "settings_language_back_click", AdCloseListener {
                    finish()
                })
        }
    }


    /**
     * Example: a first launch (flag absent, so true) with onboardingOnFirstLaunch false and no
     * premium opens PremiumActivity with isFromSplash = true. A later launch with
     * onboardingOnLaunch false opens HomeActivity. This method only reads IS_FIRST_TIME_KEY and
     * never clears it.
     */
    fun navigateToNextScreen() {
        when {
            // A missing key reads as true, so a fresh install takes the first-launch branch.
            pref.sharedPreferences.getBoolean("IS_FIRST_TIME_KEY", true) -> {
                when {
                    AdConfig.onboardingOnFirstLaunch -> {
                        startActivity(
                            Intent(activityContext, OnboardingActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }

                    pref.isPremium().not() -> {
                        startActivity(
                            Intent(activityContext, PremiumActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("isFromSplash", true)
                        )
                    }

                    else -> {
                        startActivity(
                            Intent(activityContext, HomeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                }
            }

            else -> {
                if (AdConfig.onboardingOnLaunch)
                    startActivity(
                        Intent(activityContext, OnboardingActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                else
                    startActivity(
                        Intent(activityContext, HomeActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
            }
        }

        // Runs after whichever activity was started, so going back from the next screen does not
        // return to the language list.
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        screenName = "language_activity"
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")
        // Copied from config before any interstitial is requested from this screen.
        interstitialController.isShowLoading = AdConfig.showInterLoading
        // Offline, the container keeps its layout visibility; online, it is shown only for
        // non-premium users and hidden otherwise.
        if (networkHelper.isConnected()) {
            val showShimmer = !pref.isPremium() && networkHelper.isConnected()

            if (showShimmer) {
                binding.nativeAdContainer.visibility = View.VISIBLE
                lifecycleScope.launch {
                    loadContent()
                }
            } else {
                binding.nativeAdContainer.visibility = View.GONE
            }
        }
        // The sentinel becomes "", which the toolbar action treats as nothing chosen; any other
        // stored value is copied as it is.
        ThemeAttrs.selectedLanguage = if (pref.getLanguage() == "no_default") "" else pref.getLanguage()
        // With no extras, isFromSplash stays false and the settings branch is used.
        intent?.extras?.let {
            isFromSplash = it.getBoolean("isFromSplash", false)
        }

        if (isFromSplash) {
            val context = activityContext

            try {
                FirebaseAnalytics.getInstance(context).logEvent("sp_language_panel_launch", Bundle())
                AnalyticsLogger.logEvent(context, "sp_language_panel_launch" + "_Event")
            } catch (e: Exception) {
                // analytics failures are ignored
            }
        }

        // The adapter gets its listener and prefs before the list is submitted below.
        with(languagesAdapter) {
            listener = this@LanguageActivity
            prefsOwner = pref
        }

        with(binding) {

            with(toolbar) {
                titleText.text = getString(R.string.language)
                with(backButton) {
                    // Hidden in the splash flow, so the only ways out are the toolbar action and
                    // the back press, and both demand a language.
                    visibleIf(!isFromSplash)
                    setOnClickListener {
                        showInterAdThenNavigate()
                    }
                }
                val isPremium = pref.isPremium()
                // For non-premium users the action is hidden behind a progress bar for 2000 ms;
                // premium users get it at once.
                if (!isPremium) {
                    progressBar.visibleIf(true)
                    actionLayout.visibleIf(false)
                    menuButton.visibleIf(false)
                    // the action replaces the progress indicator after a short delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        progressBar.visibleIf(false)
                        actionLayout.visibleIf(true)
                    }, 2000L)
                } else {
                    menuButton.visibleIf(false)
                    progressBar.visibleIf(false)
                    actionLayout.visibleIf(true)
                }
                actionText.setOnClickListener {
                    // Only ThemeAttrs.selectedLanguage is checked here (empty while no language is chosen),
                    // unlike the back-press path, which also checks the stored language.
                    if (ThemeAttrs.selectedLanguage != "")
                        showInterAdThenNavigate()
                    else
                        Toast.makeText(this@LanguageActivity, "Select language first", Toast.LENGTH_SHORT).show()
                }
            }

            with(languagesRecycler) {
                adapter = languagesAdapter
                // The full language list is submitted once; the search field then filters it.
                languagesAdapter.submit(commonClass.getLanguages())
            }

            // Every text change refilters with the whole current query, so clearing the field
            // passes "".
            searchEditText.doAfterTextChanged { text ->
                commonClass.filterListWithQuery(
                    languagesAdapter, this@LanguageActivity,
                    text.toString()
                )
            }


        }
    }


    /**
     * Shows a shimmer in the ad container, then the cached language native ad, or starts a load
     * when none is cached.
     */
    suspend fun loadContent() {
        val frame = LinearLayout(this)
        // Clearing first keeps repeated calls from stacking shimmer frames in the container.
        binding.nativeAdContainer.removeAllViews()
        binding.nativeAdContainer.addView(frame)
        NativeAdHelper.showShimmer(frame, 1, this)
        // The trailing lambda is empty, so nothing further happens here when the ad call reports
        // back.
        nativeAdController.showAdOrPreload(AdIdentifier.LANGUAGE_AD, this, true, 1, frame, true) { }
    }
}
