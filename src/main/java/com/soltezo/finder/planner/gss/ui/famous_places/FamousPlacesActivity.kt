/*
 * Shows two place lists in separate recyclers, with a search field that takes typed or spoken
 * text, plus an optional native ad and an interstitial on back. onCreate builds everything in
 * order: ad container, toolbar buttons, the speech callback, search listeners, then both adapters
 * and viewIntent, and it starts FamousPlacesObserverCoroutine last. The helper listeners and
 * coroutines get the activity itself, usually with an integer selector, so they read and change
 * its internal fields rather than getting copies. Back presses log analytics and go through
 * interstitialController, with FinishActivityListener as the callback.
 */
package com.soltezo.finder.planner.gss.ui.famous_places

import analytics.AnalyticsLogger
import app.widget.WidgetActivityInjector
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import app.base.BaseActivity
import app.dispatch.FinishActivityListener
import app.home.adapter.MainListAdapter
import app.places.StreetViewViewModel
import app.search.FamousPlacesAdsCoroutine
import app.search.FamousPlacesClickListener
import app.search.FamousPlacesObserverCoroutine
import app.search.PlaceClickHandler
import app.search.SearchClearTouchListener
import app.search.SearchEditorActionListener
import app.search.SearchTextWatcher
import app.support.SwitchableHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FamousPlacesBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.res.Resources
import android.view.inputmethod.InputMethodManager
import app.delegate.TypedDelegate
import com.soltezo.finder.planner.gss.domain.models.PlacesModel

@AndroidEntryPoint
class FamousPlacesActivity : BaseActivity() {
    /**
     * Lateinit: both adapters are created in onCreate, and reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sevenWondersAdapter: MainListAdapter
    lateinit var otherPlacesAdapter: MainListAdapter

    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate. NONE
     * mode does no locking.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FamousPlacesBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity's ViewModelStore, so the same instance survives configuration
     * changes.
     */
    val viewModel: StreetViewViewModel by viewModels()
    @Inject
    lateinit var commonClass: SwitchableHolder
    /**
     * Internal so helper classes in this module can read or replace the lists. Both start empty,
     * so empty adapters are the state until something assigns them.
     */
    internal var sevenWondersList: List<PlacesModel> = emptyList()
    internal var otherPlacesList: List<PlacesModel> = emptyList()
    /**
     * Starts as null, meaning no job is stored.
     */
    internal var launchJob: Job? = null
    internal lateinit var viewIntent: Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")
        // The whole ad block is skipped when offline, so the container then keeps the visibility
        // set in the layout.
        if (internetController.hasUsableNetwork()) {
            // The ad is shown only when the user is not ad-free and the remote famous-places
            // native flag is on. Otherwise the container is hidden.
            if (!prefs.isAdFree() && internetController.hasUsableNetwork() && AdConfig.famousPlacesNativeEnabled) {
                binding.adContainer.visibility = View.VISIBLE
                // Launched in lifecycleScope, so the ad coroutine is cancelled when the activity
                // is destroyed.
                lifecycleScope.launch { FamousPlacesAdsCoroutine(this@FamousPlacesActivity) }
            } else binding.adContainer.visibility = View.GONE
        }

        binding.toolbar.titleText.text = getString(R.string.famous_places_title)
        // The integer selects the listener's action: 0 here on the back button and 1 on the search
        // input below.
        binding.toolbar.backButton.setOnClickListener(FamousPlacesClickListener(this, 0))

        binding.toolbar.actionButton.setOnClickListener {
            // Analytics is wrapped so that a logging exception is swallowed and voice navigation
            // still starts.
            try {
                FirebaseAnalytics.getInstance(getActivityContext())
                    .logEvent("Famous_pl_mic_click", Bundle())
                AnalyticsLogger.logEvent(getActivityContext(), "Famous_pl_mic_click" + "_Event")
            } catch (e: Exception) {
            }
            // voiceNavigation is the private extension below, which forwards to
            // SwitchableHolder.startSpeechRecognition with this activity.
            commonClass.voiceNavigation(this.resources, this@FamousPlacesActivity)
        }
        // Recognized speech replaces the search text and focuses the field, so the
        // SearchTextWatcher added below reacts to it as if it were typed.
        commonClass.registerSpeechLauncher(this) { spokenText: String ->
            binding.searchInput.setText(spokenText)
            binding.searchInput.requestFocus()
        }


        // The watcher, touch and editor-action listeners all get selector 0 and this activity, so
        // they act on its binding and fields.
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 0))

        binding.searchInput.setOnTouchListener(SearchClearTouchListener(binding.searchInput, this@FamousPlacesActivity, binding, 0))

        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(0, this@FamousPlacesActivity, binding))

        binding.searchInput.setOnClickListener(
            FamousPlacesClickListener(
                this,
                1
            )
        )

        binding.clearButton.setOnClickListener {
            try {
                FirebaseAnalytics.getInstance(getActivityContext())
                    .logEvent("Famous_pl_cross_btn", Bundle())
                AnalyticsLogger.logEvent(getActivityContext(), "Famous_pl_cross_btn" + "_Event")
            } catch (e: Exception) {
            }
            // Clearing empties the field, hides the clear button and reopens the keyboard on the
            // same field.
            binding.searchInput.setText("")
            binding.clearButton.isVisible = false
            commonShowKeyboard(binding.searchInput)
        }
        // The handler index separates the lists: 0 serves the seven-wonders list and 1 serves the
        // other-places list.
        sevenWondersAdapter = MainListAdapter(PlaceClickHandler(this, 0))
        otherPlacesAdapter = MainListAdapter(PlaceClickHandler(this, 1))

        binding.sevenWondersRecycler.adapter = sevenWondersAdapter
        binding.otherPlacesRecycler.adapter = otherPlacesAdapter

        // A bare ACTION_VIEW intent with no data, kept in a field for helpers to fill and launch.
        viewIntent = Intent(Intent.ACTION_VIEW)
        // Started last, so the adapters and viewIntent are already assigned when the observer
        // first runs.
        lifecycleScope.launch { FamousPlacesObserverCoroutine(this@FamousPlacesActivity) }
    }
    /**
     * Logs the back click, then asks interstitialController to show the back interstitial when its
     * flag allows. FinishActivityListener is the completion callback.
     */
    override fun handleBackPress() {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(getActivityContext())
            val bundle = Bundle()
            firebaseAnalytics.logEvent("Famous_pl_back_click", bundle)
            AnalyticsLogger.logEvent(getActivityContext(), "Famous_pl_back_click" + "_Event")
        } catch (e: Exception) {
        }
        interstitialController.showInterstitial(
            AdPlacement.FAMOUS_PLACES_INTER,
            getActivityContext(),
            AdConfig.famousPlacesBackInterEnabled,
            "famous_places_back_click",
            FinishActivityListener(this, 25)
        )
    }


    /**
     * Delegates to the sevenWondersList property reference, so reading or assigning placesList
     * reads or assigns sevenWondersList.
     */
    internal var placesList: List<PlacesModel> by this::sevenWondersList

    /**
     * Gives listeners a public entry point to the same back handling as the system back.
     */
    fun onBackClick() = handleBackPress()

    /**
     * Lets internetController answer hasUsableNetwork through isNetworkAvailable.
     */
    private fun TypedDelegate.hasUsableNetwork() = isNetworkAvailable()

    private fun SwitchableHolder.voiceNavigation(resources: Resources, activity: Activity) =
        SwitchableHolder.startSpeechRecognition(this, activity)


    /**
     * super runs first. The cast throws ClassCastException if the generated component does not
     * implement WidgetActivityInjector.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        (generateComponent() as WidgetActivityInjector).injectFamousPlacesActivity(this)
    }
}
