/*
 * Collects an origin and a destination for voice navigation and hands them to
 * VoiceNavigationActivity. The origin field is filled from the current address that
 * LocationViewModel emits. Speech results arrive through the launcher registered with commonClass,
 * which passes them to UiStateCallback(this, 4). Start copies both fields into the companion route
 * before opening the next screen. That shared pair is how the data moves between the two
 * activities, and it keeps its last value across instances.
 */
package com.soltezo.finder.planner.gss.ui.voice_navigation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import analytics.AnalyticsLogger
import config.AdConfig
import app.databinding.VoiceNavigationLayoutBinding
import app.base.BaseActivity
import app.location2.CurrentAddress
import app.support.SwitchableHolder
import app.base.ComponentHolder
import app.ui.handlers.UiStateCallback
import app.location2.LocationViewModel
import app.support.CommonClass
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VoiceNavigationStartActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { VoiceNavigationLayoutBinding.inflate(layoutInflater) }
    private val viewModel: LocationViewModel by viewModels()
    var speechToSource = false
    private var searchText = ""

    @Inject
    lateinit var commonClass: CommonClass

    /**
     * Exposes the private binding to code outside this class.
     */
    val viewBinding get() = binding

    /**
     * The component sets commonClass.
     */
    override fun inject() {
        (generateComponent() as ComponentHolder).injectVoiceNavigationStartActivity(this)
    }

    /**
     * Runs the base setup first, then inject, which assigns commonClass.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        inject()
    }



    /**
     * The recognised text reaches the field speechToSource picks, through the callback registered
     * with the speech launcher in onCreate.
     */
    fun startVoiceRecognition() {
        SwitchableHolder.startSpeechRecognition(commonClass, this)
    }

    /**
     * Analytics errors are swallowed so the interstitial step always runs. finish happens only in
     * the ad callback, so the screen stays until that callback fires.
     */
    override fun handleBackPress() {
        val activity = activityContext
        try {
            FirebaseAnalytics.getInstance(activity).logEvent("Voice_navi_back_click", Bundle())
            AnalyticsLogger.logEvent(activity, "Voice_navi_back_click" + "_Event")
        } catch (e: Exception) {
            // analytics failures must not block the back action
        }
        interstitialController.showInterAdmob(AdPlacement.VOICE_NAVIGATION_INTER, this, AdConfig.VOICE_NAVIGATION_INTER, "voice_navigation_back_click") {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")

        if (networkHelper.isNetworkAvailable()) {
            // The network check is repeated inside. When offline neither branch runs, and
            // adContainer keeps its layout visibility.
            if (!pref.isPremium && networkHelper.isNetworkAvailable() && AdConfig.VOICE_NAVIGATION_LOADER) {
                binding.adContainer.visibility = View.VISIBLE
                lifecycleScope.launch {
                    adsManager.loadNativeBannerAd(this@VoiceNavigationStartActivity, binding.shimmerContainerMedium,
                        binding.nativeAdContainerMedium, "native_voice_loading")
                }
            } else {
                binding.adContainer.visibility = View.GONE
            }
        }

        // Every recognised result is forwarded to UiStateCallback(this, 4).
        commonClass.registerSpeechLauncher(this) { UiStateCallback(this, 4).invoke(it) }

        commonClass.setupCollapsibleToolbar(this) { isCollapsed ->
            binding.locationConstraint.isVisible = !isCollapsed
        }

        binding.apply {

            toolbar.titleText.text = getString(R.string.navigation)
            toolbar.backIcon.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            // The menu icon acts as a second back button.
            toolbar.menuIcon.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }

            startButton.setOnClickListener {
                // route is written before startActivity, so the next screen reads the pair current
                // at the tap. Empty fields pass through unchecked: a source of "Home" and an empty
                // destination give ("Home", "").
                route = sourceInput.text.toString() to destInput.text.toString()
                startActivity(Intent(this@VoiceNavigationStartActivity, VoiceNavigationActivity::class.java))
            }

            // The request is sent once. Each address the flow emits then replaces whatever is in
            // the source field, including text the user typed.
            viewModel.handleIntent(CurrentAddress.INSTANCE)
            lifecycleScope.launch {
                viewModel.address.collect { address ->
                    binding.sourceInput.setText(address)
                }
            }

            // Touching the source field shows only its clear button and hides the destination one,
            // so at most one clear button is visible. Returning false leaves ACTION_UP to the
            // field, which takes focus, shows the keyboard and performs the click.
            sourceInput.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_UP) {
                        binding.destClear.visibility = View.GONE
                        binding.sourceClear.visibility = View.VISIBLE
                        return false
                    }
                    return false
                }
            })

            micButton.setOnClickListener {
                startVoiceRecognition()
            }

            sourceClear.setOnClickListener {
                // Setting the text to null empties the field; the clear button itself stays
                // visible.
                binding.sourceInput.text = null
            }

            destClear.setOnClickListener {
                binding.destInput.text = null
            }

            // Mirrors the source listener: it shows only the destination clear button and leaves
            // ACTION_UP to the field.
            destInput.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_UP) {
                        binding.sourceClear.visibility = View.GONE
                        binding.destClear.visibility = View.VISIBLE
                        return false
                    }
                    return false
                }
            })

            // Copies the destination text into searchText; nothing else happens on this tap.
            voiceButton.setOnClickListener {
                searchText = binding.destInput.text.toString()
            }
        }
    }

    companion object {
        /**
         * The route VoiceNavigationActivity navigates: origin and destination as typed when Start
         * was tapped.
         */
        var route = "" to ""
    }
}
