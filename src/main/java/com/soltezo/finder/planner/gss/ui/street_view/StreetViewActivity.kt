/*
 * Shows a searchable list of places from the view model's streetViewState flow, with an optional
 * banner ad and a back action that waits on an interstitial. Each emission is stored in places and
 * submitted to the adapter in full. The first text watcher on the search field filters that stored
 * snapshot, and a second watcher on the same field toggles the clear button. The search container
 * opens when the field is tapped or onNearbyClick runs, and the close button hides it.
 */
package com.soltezo.finder.planner.gss.ui.street_view

import app.places.StreetViewActivityInjector
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import app.base.BaseActivity
import analytics.AnalyticsLogger
import config.AdConfig
import app.databinding.ActivityStreetViewLayoutBinding
import app.home.adapter.MainListAdapter
import app.places.StreetViewViewModel
import app.ui.handlers.UiStateCallback
import app.support.CommonClass
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.view.inputmethod.InputMethodManager
import com.soltezo.finder.planner.gss.domain.models.PlacesModel

@AndroidEntryPoint
class StreetViewActivity : BaseActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityStreetViewLayoutBinding.inflate(layoutInflater) }
    var coroutineJob: Job = lifecycleScope.launch { }
    val viewModel: StreetViewViewModel by viewModels()
    lateinit var placesAdapter: MainListAdapter

    @Inject
    lateinit var commonClass: CommonClass
    /**
     * Last list collected from the view model and the only source the search filter reads. It
     * stays empty until the first emission, so text typed earlier matches nothing.
     */
    var places = listOf<PlacesModel>()

    /**
     * Both analytics calls sit in the try, so a failure in either still reaches the ad step.
     * finish runs only from the interstitial's callback, so the screen stays open until the ad
     * manager calls it.
     */
    override fun handleBackPress() {
        val activity = currentActivity
        try {
            FirebaseAnalytics.getInstance(activity).logEvent("Street_view_back_click", Bundle())
            AnalyticsLogger.logEvent(activity, "Street_view_back_click" + "_Event")
        } catch (e: Exception) {
            // analytics failures must not block the back action
        }
        interstitialManager.showInterAdmob(AdPlacement.STREET_VIEW_INTER, currentActivity, AdConfig.STREET_VIEW_INTER, "street_view_back_click") {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")
        // When offline neither branch runs, so adContainer keeps the visibility set in the layout.
        if (networkHelper.isNetworkAvailable()) {
            if (!prefManager.isPremium && networkHelper.isNetworkAvailable() && AdConfig.STREET_VIEW_BANNER) {
                binding.adContainer.visibility = View.VISIBLE
                lifecycleScope.launch {
                    // The collapsible banner is tried first. If it fails, a standard banner loads
                    // into the same view, and a failure of that one is ignored.
                    adsManager.showInlineCollapsibleBanner(this@StreetViewActivity, binding.bannerFullAd, onFailed = {
                        adsManager.showBanner(this@StreetViewActivity, binding.bannerFullAd, onFailed = {})
                    }, onSuccess = {})
                }
            } else {
                binding.adContainer.visibility = View.GONE
            }
        }
        // A row goes through the street-view interstitial placement; then the country's name is
        // what the sub screen receives as "country". That screen uses "USA" when it is missing.
        placesAdapter = MainListAdapter { place -> UiStateCallback(this, 2)(place) }

        // Filters the loaded places by the typed text
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Null or empty text restores the full list. Otherwise each place's name is
            // matched as a case-insensitive substring, e.g. "ind" keeps both "India" and
            // "Indonesia".
            override fun afterTextChanged(s: Editable?) {
                val filtered = if (s.isNullOrEmpty()){
                    places
                } else {
                    places.filter {
                        it.name.contains(s, ignoreCase = true)
                    }
                }
                placesAdapter.submitList(filtered)
            }
        })

        binding.toolbar.apply {
            titleText.text = getString(R.string.street_view)
            backIcon.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            menuIcon.setOnClickListener { view ->
                val popUpMenu = PopupMenu(this@StreetViewActivity, view)
                // No item click listener is set, so the popup only displays the time_frames menu.
                popUpMenu.menuInflater.inflate(R.menu.time_frames, popUpMenu.menu)
                popUpMenu.show()
            }
        }

        binding.placesRecycler.adapter = placesAdapter

        // The location text is hidden while the toolbar is collapsed and shown again when it
        // expands.
        commonClass.setupCollapsibleToolbar(this) { isCollapsed ->
            binding.locationText.isVisible = !isCollapsed
        }

        binding.searchInput.apply {
            // This is added alongside the filtering watcher above, so every edit both refilters
            // the list and updates the clear button.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.btnClear.isVisible = !s.isNullOrEmpty()
                }
            })

            setOnClickListener {
                binding.searchContainer.visibility = View.VISIBLE
            }

            // Handle drawableEnd (clear icon) click manually
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 of compoundDrawables is the end (right) drawable. A lift counts as a
                    // clear tap when it falls within that drawable's width from the right edge:
                    // with a width of 600 and a 48-wide drawable, x must be at least 552. Clearing
                    // fires both watchers, which restores the full list and hides the clear
                    // button. Other touches return false, so the field keeps its normal focus and
                    // cursor handling.
                    val drawableEnd = binding.searchInput.compoundDrawables[2]
                    if (drawableEnd != null && event.x >= (binding.searchInput.width - drawableEnd.bounds.width())) {
                        binding.searchInput.text?.clear()
                        return@setOnTouchListener true
                    }
                }
                false
            }

            // Search action on done/enter
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // The query is trimmed, so blank input such as "  " leaves the keyboard open.
                    // Either action still returns true, marking it as handled.
                    EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                        val query = binding.searchInput.text.toString().trim()
                        if (query.isNotEmpty()) {
                            hideKeyboard(binding.searchInput)
                        }
                        true
                    }
                    else -> false
                }
            }
        }

        binding.closeButton.setOnClickListener {
            binding.searchContainer.visibility = View.GONE
        }

        // Each emission replaces places and submits the full list, so a filter already typed in
        // the field stops applying until the text changes again.
        lifecycleScope.launch {
            viewModel.streetViewState.collect {
                places = it
                placesAdapter.submitList(it)
            }
        }
    }



    fun onNearbyClick() {
        binding.searchContainer.visibility = View.VISIBLE
    }


    /**
     * The base setup runs before the component cast and injection.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        (generateComponent() as StreetViewActivityInjector).injectStreetViewActivity(this)
    }
}
