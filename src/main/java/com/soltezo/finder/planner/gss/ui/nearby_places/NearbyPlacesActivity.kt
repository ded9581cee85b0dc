/*
 * Shows place categories in grouped lists, with a search field, voice input and an optional banner
 * ad. Dependencies come from a component once a context exists, and onCreate needs commonClass
 * from that step. onCreate inflates the layout, shows or hides the banner from the premium flag,
 * the ad-free flag and an ad config switch, sends recognised speech into the search field, and
 * then calls setupUI. setupUI wires the click, touch and text listeners and gives the adapter the
 * groups that buildNearbyPlacesGroups returns. A back press logs analytics and then goes through
 * an interstitial, and only that interstitial's callback finishes the activity.
 */
package com.soltezo.finder.planner.gss.ui.nearby_places

import app.ads.AdPlacement
import analytics.AnalyticsLogger
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.NearbyPlacesModel
import app.binding.DebouncedClickDispatcher
import config.AdConfig
import databinding.NearbyPlacesBinding
import app.base.ComponentHolder
import kotlinx.coroutines.launch
import app.ui.handlers.NearbyPlacesAdapter
import app.ui.handlers.NearbyPlacesClickListener
import app.ui.handlers.UiStateCallback
import app.search.SearchClearTouchListener
import app.search.SearchTextWatcher
import app.support.SwitchableHolder
import app.delegate.PurchaseManager

class NearbyPlacesActivity : BaseActivity() {
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so only the UI thread should read this;
     * the first read, in onCreate, inflates the layout.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { NearbyPlacesBinding.inflate(layoutInflater) }
    /**
     * Assigned only in setupUI, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nearbyPlacesAdapter: NearbyPlacesAdapter
    /**
     * Set only by injectDependencies from the component's provideRouter; onCreate calls it right
     * away, so injection must already have run.
     */
    lateinit var commonClass: SwitchableHolder

    /**
     * Guards injectDependencies so its body runs once, even if both the context listener and the
     * base class call it.
     */
    private var dependenciesInjected = false

    init {
        // Dependencies are injected as soon as a context is available.
        addOnContextAvailableListener { injectDependencies() }
    }

    override fun injectDependencies() {
        // The flag is set before super.injectDependencies(), so a call that comes back in during
        // injection returns at once and does not inject twice.
        if (dependenciesInjected) return
        dependenciesInjected = true
        super.injectDependencies()
        (generateComponent() as ComponentHolder).let {
            commonClass = it.provideRouter()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)

        // The status bar gets a fixed colour that is parsed on every creation, whatever the theme
        // sets.
        window.statusBarColor = Color.parseColor("#EEEEEE")

        // The banner shows only when the user is not premium, ads are not removed and
        // nearbyBannerEnabled is true; for example, not premium but ad-free gives GONE. GONE also
        // removes the container's space in the layout.
        if(!purchaseManager().isPremium()){
        if (!settings().isAdsRemoved() && !purchaseManager().isPremium() && AdConfig.nearbyBannerEnabled) {
            binding.adContainer.visibility = View.VISIBLE
            // The launch is tied to lifecycleScope and ends when the activity is destroyed.
            // onFailed is empty, so if loading fails the container stays VISIBLE with nothing in
            // it.
            lifecycleScope.launch { loadNearbyBanner(this@NearbyPlacesActivity) }
        } else
            binding.adContainer.visibility = View.GONE
     } else binding.adContainer.visibility = View.GONE
        // Recognised text replaces the whole search field. The SearchTextWatcher added later in
        // setupUI still sees these changes, because speech results only arrive after onCreate has
        // finished.
        commonClass.registerSpeechLauncher(this) { text ->
            binding.searchField.setText(text)
        }

        binding.toolbar.title.text = getString(R.string.nearby_places)
        // Runs after setContentView and after the banner decision, because it reads views from the
        // inflated binding.
        setupUI()
    }

    override fun handleBackPressed() {
        val context = activityContext()
        // Each click is logged twice: once to Firebase and once through AnalyticsLogger, with an
        // "_Event" suffix on the name.
        try {
            FirebaseAnalytics.getInstance(context).logEvent("Nearby_pl_back_click", Bundle())
            AnalyticsLogger.logEvent(context, "Nearby_pl_back_click" + "_Event")
        } catch (e: Exception) {
            // Analytics failures must not block navigation.
        }
        // finish() sits in the completion callback, so the activity closes only when the
        // interstitial manager calls it back, whether or not an ad was shown.
        interstitialManager().showAdWithCounters(
            AdPlacement.NEARBY_PLACES_INTER_BACK,
            activityContext(),
            AdConfig.backInterstitialEnabled,
            "nearby_back_click"
        ) { finish() }
    }

    /**
     * Lets a PurchaseManager receiver answer isAdsRemoved by calling its isAdFree.
     */
    private fun PurchaseManager.isAdsRemoved() = isAdFree()

    /**
     * Goes through the back dispatcher rather than calling finish(), so it takes the same route as
     * a system back press, including any registered callbacks.
     */
    fun handleClick() = onBackPressedDispatcher.onBackPressed()

    /**
     * The returned value is not used, and the only call passes this activity.
     */
    private fun loadNearbyBanner(activity: NearbyPlacesActivity) =
        adsManager.showBanner(activity, activity.binding.adContainer, onFailed = {})

    /**
     * Builds a new list on each call and resolves the labels again each time.
     */
    fun getNearbyPlacesGroups() = buildNearbyPlacesGroups()

    fun setupUI() {

        val context = this
        // The same listener class is given 0 here and 1 for the search field, so the integer tells
        // the two uses apart; the values must match what NearbyPlacesClickListener handles.
        binding.toolbar.backButton.setOnClickListener(NearbyPlacesClickListener(this, 0))
        val actionButton = binding.toolbar.actionButton
        // DebouncedClickDispatcher is used with 17 here and 16 for the clear button, so each
        // integer picks a separate action in that class.
        actionButton.setOnClickListener(DebouncedClickDispatcher(actionButton,
            17,context))
        // Built with the activity context and a UiStateCallback tagged 1, then filled only after
        // it is attached to the RecyclerView.
        nearbyPlacesAdapter = NearbyPlacesAdapter(activityContext(), UiStateCallback(this, 1))
        val categories = buildNearbyPlacesGroups()
        // With the current data this logs 8, one for each group.
        android.util.Log.d("NearbyPlaces", "List size: ${categories.size}")

        binding.recyclerView.adapter = nearbyPlacesAdapter
        // The full grouped list is set once here, and changes to the search field are left to the
        // listeners added below.
        nearbyPlacesAdapter.setItems(categories)

        // Every text change in the search field goes to SearchTextWatcher, including text set by
        // the speech callback.
        binding.searchField.addTextChangedListener (SearchTextWatcher(this,
            2))
        binding.searchField.setOnClickListener(NearbyPlacesClickListener(this, 1))
        // The touch listener gets the field, the activity, the whole binding and the tag 1, so it
        // can work on views beyond the search field.
        binding.searchField.setOnTouchListener(SearchClearTouchListener(binding.searchField,
            this,
            binding, 1
        ))
        // Uses the same debounced dispatcher as the action button, with its own action number.
        binding.clearButton.setOnClickListener(DebouncedClickDispatcher(binding.clearButton,
            16,context)
        )

    }

    /**
     * Returns eight groups with 2, 8, 10, 13, 9, 7, 4 and 26 places, so 79 in total. Each place
     * pairs a label resolved with getString at call time, which follows the current locale, with
     * an icon resource id. The group headings are fixed English strings and are not localised.
     * List order is display order, so a new entry appears where it is inserted.
     */
    fun buildNearbyPlacesGroups(): List<NearbyPlacesGroup> {

        return listOf(
            NearbyPlacesGroup(
                "Education",
                listOf(
                    NearbyPlacesModel(getString(2132017667), 2131231009),
                    NearbyPlacesModel(getString(2132017861), 2131231136)
                )
            ),

            NearbyPlacesGroup(
                "Food & Drinks",
                listOf(
                    NearbyPlacesModel(getString(2132017645), 2131231135),
                    NearbyPlacesModel(getString(2132017209), 2131231132),
                    NearbyPlacesModel(getString(2132017224), 2131231133),
                    NearbyPlacesModel(getString(2132017211), 2131231025),
                    NearbyPlacesModel(getString(2132017614), 2131231145),
                    NearbyPlacesModel(getString(2132017304), 2131231077),
                    NearbyPlacesModel(getString(2132017714), 2131231183),
                    NearbyPlacesModel(getString(2132017361), 2131231091)
                )
            ),

            NearbyPlacesGroup(
                "Shopping",
                listOf(
                    NearbyPlacesModel(getString(2132017295), 2131231074),
                    NearbyPlacesModel(getString(2132017307), 2131231079),
                    NearbyPlacesModel(getString(2132017364), 2131231093),
                    NearbyPlacesModel(getString(2132017448), 2131231118),
                    NearbyPlacesModel(getString(2132017342), 2131231086),
                    NearbyPlacesModel(getString(2132017688), 2131231172),
                    NearbyPlacesModel(getString(2132017689), 2131231173),
                    NearbyPlacesModel(getString(2132017705), 2131231178),
                    NearbyPlacesModel(getString(2132017254), 2131231060),
                    NearbyPlacesModel(getString(2132017610), 2131231142)
                )
            ),

            NearbyPlacesGroup(
                "Service",
                listOf(
                    NearbyPlacesModel(getString(2132017239), 2131231039),
                    NearbyPlacesModel(getString(2132017208), 2131231022),
                    NearbyPlacesModel(getString(2132017240), 2131231040),
                    NearbyPlacesModel(getString(2132017241), 2131231041),
                    NearbyPlacesModel(getString(2132017622), 2131231146),
                    NearbyPlacesModel(getString(2132017306), 2131231078),
                    NearbyPlacesModel(getString(2132017340), 2131231085),
                    NearbyPlacesModel(getString(2132017345), 2131231088),
                    NearbyPlacesModel(getString(2132017422), 2131231110),
                    NearbyPlacesModel(getString(2132017600), 2131231139),
                    NearbyPlacesModel(getString(2132017647), 2131231162),
                    NearbyPlacesModel(getString(2132017376), 2131231099),
                    NearbyPlacesModel(getString(2132017294), 2131231073)
                )
            ),

            NearbyPlacesGroup(
                "Office",
                listOf(
                    NearbyPlacesModel(getString(2132017180), 2131231010),
                    NearbyPlacesModel(getString(2132017187), 2131231016),
                    NearbyPlacesModel(getString(2132017210), 2131231024),
                    NearbyPlacesModel(getString(2132017358), 2131231090),
                    NearbyPlacesModel(getString(2132017623), 2131231147),
                    NearbyPlacesModel(getString(2132017624), 2131231148),
                    NearbyPlacesModel(getString(2132017634), 2131231153),
                    NearbyPlacesModel(getString(2132017308), 2131231080),
                    NearbyPlacesModel(getString(2132017637), 2131231158)
                )
            ),

            NearbyPlacesGroup(
                "Health",
                listOf(
                    NearbyPlacesModel(getString(2132017371), 2131231096),
                    NearbyPlacesModel(getString(2132017302), 2131231076),
                    NearbyPlacesModel(getString(2132017293), 2131231072),
                    NearbyPlacesModel(getString(2132017612), 2131231143),
                    NearbyPlacesModel(getString(2132017472), 2131231119),
                    NearbyPlacesModel(getString(2132017722), 2131231189),
                    NearbyPlacesModel(getString(2132017363), 2131231092)
                )
            ),

            NearbyPlacesGroup(
                "Worship Places",
                listOf(
                    NearbyPlacesModel(getString(2132017479), 2131231124),
                    NearbyPlacesModel(getString(2132017720), 2131231187),
                    NearbyPlacesModel(getString(2132017250), 2131231051),
                    NearbyPlacesModel(getString(2132017884), 2131231211)
                )
            ),

            NearbyPlacesGroup(
                "Other Places",
                listOf(
                    NearbyPlacesModel(getString(2132017189), 2131231017),
                    NearbyPlacesModel(getString(2132017196), 2131231018),
                    NearbyPlacesModel(getString(2132017207), 2131231021),
                    NearbyPlacesModel(getString(2132017213), 2131231026),
                    NearbyPlacesModel(getString(2132017222), 2131231029),
                    NearbyPlacesModel(getString(2132017410), 2131231105),
                    NearbyPlacesModel(getString(2132017223), 2131231030),
                    NearbyPlacesModel(getString(2132017236), 2131231037),
                    NearbyPlacesModel(getString(2132017242), 2131231042),
                    NearbyPlacesModel(getString(2132017244), 2131231043),
                    NearbyPlacesModel(getString(2132017251), 2131231052),
                    NearbyPlacesModel(getString(2132017252), 2131231053),
                    NearbyPlacesModel(getString(2132017344), 2131231087),
                    NearbyPlacesModel(getString(2132017372), 2131231097),
                    NearbyPlacesModel(getString(2132017406), 2131231103),
                    NearbyPlacesModel(getString(2132017407), 2131231104),
                    NearbyPlacesModel(getString(2132017480), 2131231125),
                    NearbyPlacesModel(getString(2132017544), 2131231130),
                    NearbyPlacesModel(getString(2132017602), 2131231141),
                    NearbyPlacesModel(getString(2132017693), 2131231175),
                    NearbyPlacesModel(getString(2132017711), 2131231180),
                    NearbyPlacesModel(getString(2132017713), 2131231182),
                    NearbyPlacesModel(getString(2132017715), 2131231184),
                    NearbyPlacesModel(getString(2132017717), 2131231185),
                    NearbyPlacesModel(getString(2132017729), 2131231195),
                    NearbyPlacesModel(getString(2132017888), 2131231212)
                )
            )
        )
    }

}
