/*
 * Shows a map with live traffic around a place and lets the user switch map types. The place comes
 * as the "extra" string from the start screen and is resolved through LocationViewModel intents.
 * The view model's state flow drives status toasts and writes coordinates back into the search
 * field. The map lives in a MapController from the component; map and mapController read it
 * through trafficRepository, so they work only after injectDependencies. onCreate searches once,
 * sets up tabs and collectors, and searches again after the permission result; onDestroy clears
 * what it left on the shared controller and the permission manager.
 */
package com.soltezo.finder.planner.gss.ui.live_traffic

import analytics.AnalyticsLogger
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.search.SearchEditorActionListener
import app.traffic.coroutines.MapControlClickListener
import app.traffic.coroutines.RouteFlowCollector
import app.traffic.coroutines.TrafficFlowCollector
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import app.main.MapController
import databinding.LiveTrafficBinding
import app.base.ComponentHolder
import app.base.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.location2.AddressFromLatLng
import app.location2.AddressFromPlace
import app.location2.CurrentAddress
import app.location2.LocationViewModel

class LiveTrafficActivity : BaseActivity() {
    init {
        // dependencies are injected as soon as a context is attached
        addOnContextAvailableListener { injectDependencies() }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { LiveTrafficBinding.inflate(layoutInflater) }

    private var injected: Boolean = false
    /**
     * Created lazily on first access, which is the search call in onCreate, and kept across
     * configuration changes.
     */
    val viewModel: LocationViewModel by viewModels()
    /**
     * Filled on the first highlightTab call in the order first, second, third, so indices 0..2
     * match the tabs.
     */
    private val tabViews = arrayListOf<MaterialTextView>()
    var selectedTab = 1
    /**
     * Stays "" when the intent has no "extra", which makes both searches resolve the current
     * location.
     */
    private var initialQuery: String = ""


    /**
     * Null until the shared controller holds a GoogleMap.
     */
    val map: GoogleMap? get() = trafficRepository.googleMap
    /**
     * Throws if read before injectDependencies has set trafficRepository.
     */
    val mapController: MapController get() = trafficRepository


    override fun handleBackPressed() {
        val context = activityContext

        try {
            FirebaseAnalytics.getInstance(context)
                .logEvent("Live_traffic_back_click", Bundle())
            AnalyticsLogger.logEvent(
                context,
                "Live_traffic_back_click" + "_Event"
            )
        } catch (e: Exception) {
            // analytics failures are ignored
        }
        finish()
    }

    /**
     * A LatLng wins over a query, and a non-empty query wins over the current location. The query
     * is not trimmed here: search(query = "  ") sends AddressFromPlace("  "), so callers trim
     * first.
     */
    fun search(latLng: LatLng? = null, query: String = "") {

        when {
            latLng != null -> viewModel.handleIntent(AddressFromLatLng(latLng))
            query.isNotEmpty() -> viewModel.handleIntent(AddressFromPlace(query))
            else -> viewModel.handleIntent(CurrentAddress.INSTANCE)
        }
    }

    /**
     * An empty string falls through to the current location.
     */
    fun searchOrLocate(search: String) = search(query = search)

    /**
     * The tab at index gets the active colour on its text and drawable tint, and the others get
     * the inactive one. An index outside 0..2 leaves all three inactive.
     */
    fun highlightTab(index: Int) {

        val activeColor = ContextCompat.getColor(this, R.color.color_3278F0)
        val inActiveColor = ContextCompat.getColor(this, R.color.color_E5EAF2)


        // Filled only once, so later calls don't add the tabs again.
        if (tabViews.isEmpty()) {
            tabViews.add(binding.firstTab)
            tabViews.add(binding.secondTab)
            tabViews.add(binding.thirdTab)
        }

        tabViews.forEachIndexed { i, tv ->
            when (index) {
                i -> {
                    TextViewCompat.setCompoundDrawableTintList(tv, ColorStateList.valueOf(activeColor))
                    tv.setTextColor(activeColor)
                }

                else ->
                    tv.run {
                        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(inActiveColor))
                        setTextColor(inActiveColor)
                    }

            }
        }
    }


    override fun injectDependencies() {
        if (!injected) {
            injected = true
            // The base fields are injected first, then the map controller.
            super.injectDependencies()
            val holder = generateComponent() as ComponentHolder

            val appComponent = holder.appComponent


            // The cast throws ClassCastException if the provider returns something else.
            trafficRepository = appComponent.trafficProvider.get() as MapController
        }
    }
    private lateinit var trafficRepository: MapController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Attached before observe is registered further down.
        permissionsManager.attach(this@LiveTrafficActivity)

        intent?.extras?.let {
            // getString with a "" default gives "" when the extra is absent.
            it.getString("extra", "").also {
                initialQuery = it
            }
        }

        with(binding) {

            with(toolbar) {
                backButton.setOnClickListener {
                    handleBackPressed()
                }
                titleText.text = getString(R.string.live_traffic)
                // The menu button behaves like back.
                menuButton.setOnClickListener {
                    handleBackPressed()
                }
            }

            // Only clears the field; no new search starts.
            actionButton.setOnClickListener {
                searchEditText.text?.clear()
            }

            // The place typed on the start screen is searched first; an empty one resolves the
            // current location.
            searchEditText.setText(initialQuery)
            // A null text becomes "", which resolves the current location.
            search(query = searchEditText.text?.toString()?.trim()?.trimEnd() ?: "")

            // The search is trimmed, refused when blank, and hides the keyboard.
            searchEditText.setOnEditorActionListener(SearchEditorActionListener(1, binding, this@LiveTrafficActivity))

            highlightTab(0)
            // The map is set up in TRAFFIC_FINDER mode, which shows the traffic layer.
            MapControlClickListener(firstTab, this@LiveTrafficActivity, 3).onClick(firstTab)

            // The tabs switch the map type: normal, hybrid, satellite.
            firstTab.setOnClickListener(MapControlClickListener(firstTab, this@LiveTrafficActivity, 0))
            secondTab.setOnClickListener(MapControlClickListener(secondTab, this@LiveTrafficActivity, 1))
            thirdTab.setOnClickListener(MapControlClickListener(thirdTab, this@LiveTrafficActivity, 2))

            trafficButton.setOnClickListener {
                Toast.makeText(
                    this@LiveTrafficActivity,
                    "Traffic view option selected",
                    Toast.LENGTH_SHORT
                ).show()
            }

            cctvButton.setOnClickListener {
                Toast.makeText(
                    this@LiveTrafficActivity,
                    "CCTV view option selected",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // After the permission result the typed place is searched again, so the current address
        // never answers after it; with no place, the current location is resolved.
        permissionsManager.observe(activityContext) {
            search(query = initialQuery.trim())
        }

        // flowWithLifecycle collects only while the screen is started, and collectLatest drops an
        // unfinished block when a new state arrives. The order of the branches matters: a state
        // with both an error and loading set shows "Error", not "Loading".
        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(lifecycle)
                .collectLatest { state ->
                    when {
                        state.error.isNotEmpty() -> {
                            Toast.makeText(this@LiveTrafficActivity, "Error", Toast.LENGTH_SHORT).show()
                        }

                        !state.loading -> {
                            Toast.makeText(this@LiveTrafficActivity, "success", Toast.LENGTH_SHORT).show()
                        }

                        state.loading -> {
                            Toast.makeText(this@LiveTrafficActivity, "Loading", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        }

        // Only a lookup's answer (a new address) writes the field; location updates keep the
        // address and leave it.
        lifecycleScope.launch {
            // The field gets the coordinates as "lat , lng", for example "40.7 , -74.0", rather
            // than the address text, and only when not loading.
            viewModel.state.distinctUntilChangedBy { it.address }.flowWithLifecycle(lifecycle)
                .collectLatest { state ->
                    if (!state.loading) {
                        binding.searchEditText.setText("${state.latLng.latitude} , ${state.latLng.longitude}")
                    }
                }
        }
        lifecycleScope.launch { RouteFlowCollector(this@LiveTrafficActivity, binding) }
        lifecycleScope.launch { TrafficFlowCollector(this@LiveTrafficActivity) }
    }

    override fun onDestroy() {
        // The permission manager drops its callback so it no longer calls into this destroyed
        // activity.
        permissionsManager.callback = null
        // Nor does the shared map controller keep this screen's traffic listener or place.
        mapController.listener = null
        mapController.destination = null
        super.onDestroy()
    }

}
