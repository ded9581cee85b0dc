/*
 * Entry screen where the user enters a place before opening LiveTrafficActivity with it as the
 * "extra" string. A native banner is requested for online non-premium users when the config
 * enables it. Tapping the field calls openLiveTraffic, which rejects blank text with a toast; the
 * search button and the editor action are handed to dispatcher objects that receive this activity
 * and the binding. Back press and the menu button go through the live traffic interstitial and
 * finish on close. Failures from the purchase helper's resultFlow are shown as toasts.
 */
package com.soltezo.finder.planner.gss.ui.live_traffic

import app.ads.AdPlacement
import app.ads.AdCloseListener
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.binding.DebouncedClickDispatcher
import app.search.SearchEditorActionListener
import com.soltezo.finder.planner.gss.R
import config.AdConfig
import databinding.LiveTrafficStartBinding
import app.base.ComponentHolder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.main.PremiumViewModel
import app.support.SwitchableHolder

class LiveTrafficStartActivity : BaseActivity() {
    init {
        // dependencies are injected as soon as a context is attached
        addOnContextAvailableListener { injectDependencies() }
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) { LiveTrafficStartBinding.inflate(layoutInflater) }

    /**
     * Set from holder.provideRouter() in injectDependencies; onCreate's registerSpeechLauncher
     * call needs it.
     */
    lateinit var commonClass: SwitchableHolder
    /**
     * No ViewModel of its own: each read returns the injected productsPurchaseHelper.
     */
    val viewModel: PremiumViewModel get() = productsPurchaseHelper
    private var injected = false


    override fun handleBackPressed() {
        interstitialController.showInterstitial(
            AdPlacement.LIVE_TRAFFIC_INTER, activityContext, AdConfig.liveTrafficInterEnabled,
            "live_traffic_back_click", AdCloseListener {
                finish()
            }
        )
    }

    override fun injectDependencies() {
        if (!injected) {
            injected = true
            // Base fields such as the ad controllers are filled before commonClass.
            super.injectDependencies()
            val holder = generateComponent() as ComponentHolder

            val appComponent = holder.appComponent

            commonClass = holder.provideRouter()
        }
    }


    /**
     * The native ad loads into nativeAdContainer, which stands as its own placeholder and is hidden
     * when the load fails.
     */
    fun loadContent() {
        adsManager.loadNativeBannerAd(this, binding.nativeAdContainer, binding.nativeAdContainer, "native_live_traffic")
    }

    fun openLiveTraffic() {
        val query = binding.searchEditText.text.toString()
        when {
            // "   " counts as blank, but a non-blank query is passed untrimmed;
            // LiveTrafficActivity trims it before its permission-result search.
            query.isBlank() -> {
                getString(R.string.error_enter_location).also {
                    // An empty error string shows no toast.
                    if (it.isNotBlank())
                        Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // This screen stays on the back stack, so going back from the traffic map returns
                // here.
                var intent = Intent(activityContext, LiveTrafficActivity::class.java)
                intent.putExtra("extra", query)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            setContentView(root)
            window.statusBarColor = Color.parseColor("#F4F9FF")
            if (networkHelper.isConnected()) {
                // Ads need all three: online, not premium, and liveTrafficNativeEnabled. Offline,
                // the container keeps its layout visibility.
                val showShimmer = !pref.isPremium() && networkHelper.isConnected() && AdConfig.liveTrafficNativeEnabled

                if (showShimmer) {
                    nativeAdContainer.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        loadContent()
                    }
                } else {
                    nativeAdContainer.visibility = View.GONE
                }
            }

            with(toolbar) {
                titleText.text = getString(R.string.live_traffic)

                backButton.setOnClickListener {
                    handleBackPressed()
                }
                menuButton.setOnClickListener {
                    handleBackPressed()
                }
            }

            commonClass.registerSpeechLauncher(this@LiveTrafficStartActivity) {
                // The callback passed to the speech launcher clears the field.
                searchEditText.text?.clear()
            }

            with(searchEditText) {
                setOnTouchListener { _, event ->
                    val clearIcon = compoundDrawables[2]
                    // Index 2 of compoundDrawables is the right-hand drawable. With a width of 600
                    // and a 48-wide icon, a touch released at x >= 552 clears the text. Returning
                    // true consumes the touch, so the click listener does not open live traffic.
                    if (event.action == MotionEvent.ACTION_UP && clearIcon != null) {
                        if (event.x >= (width - clearIcon.bounds.width())) {
                            text?.clear()
                            return@setOnTouchListener true
                        }
                    }
                    // Other touches return false, so normal handling, including the click below,
                    // goes ahead.
                    false
                }
                // A tap on the field opens live traffic with whatever text it holds.
                setOnClickListener {
                    openLiveTraffic()
                }
            }

            searchButton.setOnClickListener(DebouncedClickDispatcher(searchButton, 12, this@LiveTrafficStartActivity))

            locationButton.setOnClickListener {

            }

            searchEditText.setOnEditorActionListener(SearchEditorActionListener(2, binding, this@LiveTrafficStartActivity))

            // Only failures are shown; successful results are ignored, and a failure with a blank
            // message shows nothing.
            lifecycleScope.launch {
                viewModel.resultFlow.flowWithLifecycle(lifecycle)
                    .collectLatest { result ->
                        result.onFailure {
                            val message = it.message.orEmpty()
                            if (message.isNotBlank())
                                Toast.makeText(this@LiveTrafficStartActivity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
    }

}
