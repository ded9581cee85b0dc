/*
 * Serves two screens, chosen by the screenType extra: a list of saved location history, or one
 * saved point shown on a map. In list mode the view model gets LoadEvent, and its locationHistory
 * flow feeds historyAdapter. The adapter's row actions come back to onItemAction for delete, share
 * or navigation. In map mode the lat, lng and address extras place a marker on the map from
 * initMap and drive the info panel, navigation and share buttons. The map type tabs keep
 * selectedTab, highlightTab and the map's type aligned through one shared index, from 0 for normal
 * to 3 for terrain.
 */
package com.soltezo.finder.planner.gss.ui.my_location.history

import app.home.adapter.MainListAdapter
import app.location.history.LocationHistoryActivityInjector
import app.ads.AdPlacement
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textview.MaterialTextView
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import config.AdConfig
import app.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.HistoryMyLocationBinding
import dialogs.DeleteDialogBinding
import app.location.history.LoadEvent
import app.location.history.LocationHistoryViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.callbacks.AreaActionListener
import app.main.MapController
import app.location.history.MapTypeClickListener
import actions.ExternalActions
import app.location.history.initMap

@AndroidEntryPoint
class HistoryMyLocationActivity : BaseActivity(), AreaActionListener {
    /**
     * Lazy, so highlightTab can reach the same binding through activity.binding.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        HistoryMyLocationBinding.inflate(layoutInflater)
    }
    
    override fun handleBackPressed() {
        interstitialController.showInterstitial(AdPlacement.HISTORY_INTER_BACK, this, AdConfig.historyInterBack, "history_my_location_back_click") {
            finish()
        }

    }

    val viewModel: LocationHistoryViewModel by viewModels()
    @Inject
    lateinit var historyAdapter: MainListAdapter
    /**
     * True only when screenType is exactly LocationMap; any other value, or no extras at all,
     * gives the history list.
     */
    private var isLocationMap = false
    /**
     * Starts at 0,0, and that value is also the fallback for each coordinate extra that does not
     * parse.
     */
    private var location: LatLng = LatLng(0.0, 0.0)
    private var address: String = ""
    /**
     * Null until initMap's callback delivers the map, so a tab click before then updates only
     * selectedTab and the highlight.
     */
    var googleMap: GoogleMap? = null
    @Inject
    lateinit var mapController: MapController
    /**
     * Filled on first use by highlightTab, and its order defines the tab index.
     */
    private val tabLabels = ArrayList<MaterialTextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property here inflates the binding before setContentView uses its root.
        val binding = binding
        setContentView(binding.root)

        intent?.extras?.let {
            isLocationMap = it.getString("screenType", "") == "LocationMap"
            address = it.getString("address", "")
            // Coordinates arrive as strings and each falls back on its own, so a lat of "51.5"
            // with a missing lng gives 51.5,0.0.
            location = LatLng(
                it.getString("lat", "").toDoubleOrNull() ?: location.latitude,
                it.getString("lng", "").toDoubleOrNull() ?: location.longitude
            )
        }

        // Only list mode sends LoadEvent; map mode sets up the map instead.
        if (!isLocationMap) {
            viewModel.updateState(LoadEvent)
        } else {
            mapController.initMap(
                R.id.map,
                MapTypeClickListener.MY_LOCATION,
                activityContext
            ) { map ->
                googleMap = map
                // Runs once the map is ready. It re-applies the stored tab highlight and its map
                // type, which are DEFAULT_TAB (3, terrain) on first load.
                map.moveCamera(CameraUpdateFactory.newLatLng(location))
                map.addMarker(MarkerOptions().position(location))
                highlightTab(this, selectedTab)
                // The array is indexed in the same order as tabLabels and the click handlers
                // below, so a selectedTab of 3 picks terrain.
                map.mapType = intArrayOf(GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN)[selectedTab]
            }


        }

        binding.apply {
            header.apply {
                ivBack.setOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
                tvHeader.text = if (isLocationMap) getString(R.string.my_location) else getString(
                    R.string.location_history
                )
                ivShare.setOnClickListener {
                    ExternalActions.shareText(activityContext, address, "My Location")
                }
            }
            // The two modes show separate views: either the list alone, or the map with its info
            // and action groups.
            rvHistory.visibility = if (!isLocationMap) View.VISIBLE else View.GONE
            mainMapView.visibility = if (isLocationMap) View.VISIBLE else View.GONE
            grpInfoHolder.visibility = if (isLocationMap) View.VISIBLE else View.GONE
            grpClickHolder.visibility = if (isLocationMap) View.VISIBLE else View.GONE
            rvHistory.apply {
                adapter = historyAdapter
                // The adapter sends row actions back to onItemAction on this activity.
                historyAdapter.callback = this@HistoryMyLocationActivity
            }
            lifecycleScope.launch {

                // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and
                // starts again on return, so the list is not updated while the screen is in the
                // background.
                viewModel.locationHistory.flowWithLifecycle(lifecycle).collect { list ->

                    historyAdapter.submitHistoryList(list)
                    // The empty-state label shows only when the latest emitted list has no items.
                    tvHistoryCount.visibility =
                        if (list.isEmpty()) View.VISIBLE else View.GONE

                }


            }


            // Each tab stores its index before acting, so if the map is not ready yet, the
            // map-ready callback applies the chosen type later.
            tvMapTypeNormal.setOnClickListener {
                selectedTab = 0
                highlightTab(this@HistoryMyLocationActivity, 0)
                googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
            tvMapTypeHybrid.setOnClickListener {
                selectedTab = 1
                highlightTab(this@HistoryMyLocationActivity, 1)
                googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
            }
            tvMapTypeSattellite.setOnClickListener {
                selectedTab = 2
                highlightTab(this@HistoryMyLocationActivity, 2)
                googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
            tvMapTypeTerrain.setOnClickListener {
                selectedTab = 3
                highlightTab(this@HistoryMyLocationActivity, 3)
                googleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
            }


            mapTypeFrameLayout.setOnClickListener {
                mapLayersLinearLayout.visibility =
                    if (mapLayersLinearLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }


            tvAddress.text = address
            btnClose.setOnClickListener {
                finish()
            }
            llNavigator.setOnClickListener {
                // The destination is passed as latitude,longitude text, for example 48.85,2.35.
                ExternalActions.openNavigation(activityContext, location.latitude.toString() + "," + location.longitude)
            }
            llInfo.setOnClickListener {
                grpInfoHolder.visibility =
                    if (grpInfoHolder.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onItemAction(
        action: Int,
        data: Any?,
        extra: Any?
    ) {
        // Both casts throw if the adapter passes anything other than a HistoryMyLocationModel and
        // a String; a string that matches no branch does nothing.
        val item = data as HistoryMyLocationModel
        extra as String
        if (extra == "Delete") {
            val message = getString(R.string.are_you_sure_you_want_to_delete_this_item)
            val dialog = Dialog(activityContext, R.style.CustomDialogTheme2)
            val binding = DeleteDialogBinding.inflate(layoutInflater)
            // With cancel off, back and outside touches do not close the dialog, so only its
            // Cancel and Delete buttons dismiss it.
            dialog.setCancelable(false)
            setFinishOnTouchOutside(true)
            dialog.setContentView(binding.root)
            binding.tvDeleteTitle.text = message
            binding.tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            binding.tvDelete.setOnClickListener {
                // The delete runs only after the user confirms, and it uses the row's id.
                viewModel.deleteLocation(item.id)
                dialog.dismiss()
            }
            dialog.show()
        } else if (extra ==  "Share") {
            ExternalActions.shareText(activityContext, item.address, "My Location")
        } else if (extra ==  "Navigate") {
            ExternalActions.openNavigation(activityContext, item.latLng.latitude.toString() + "," + item.latLng.longitude)
        }
    }

    /**
     * The current map type index, shared by the tab handlers and the map-ready callback; it starts
     * at terrain.
     */
    var selectedTab = DEFAULT_TAB


    /**
     * Instance shortcut that passes this activity to the companion version.
     */
    fun highlightTab(index: Int) = highlightTab(this, index)

    override fun injectDependencies() {
        super.injectDependencies()
        (generateComponent() as LocationHistoryActivityInjector).injectHistoryMyLocationActivity(this)
    }

    companion object {
        const val DEFAULT_TAB = 3

        @JvmField
        var state = 0

        @JvmStatic
        fun highlightTab(activity: HistoryMyLocationActivity, index: Int) {
            val binding = activity.binding

            val selectedColor = ContextCompat.getColor(activity, R.color.grey_800)
            val unselectedColor = ContextCompat.getColor(activity, R.color.grey_500)

            val tabLabels = activity.tabLabels
            // The list is filled once, on the first call, in the same order as the map types.
            if (tabLabels.isEmpty()) {
                tabLabels.add(binding.tvMapTypeNormal)
                tabLabels.add(binding.tvMapTypeHybrid)
                tabLabels.add(binding.tvMapTypeSattellite)
                tabLabels.add(binding.tvMapTypeTerrain)
            }

            // 🔹 Apply colors
            tabLabels.forEachIndexed { i, tv ->
                if (index == i) {
                    TextViewCompat.setCompoundDrawableTintList(tv, ColorStateList.valueOf(selectedColor))
                    tv.setTextColor(selectedColor)
                } else {
                    TextViewCompat.setCompoundDrawableTintList(tv, ColorStateList.valueOf(unselectedColor))
                    tv.setTextColor(unselectedColor)
                }
            }
        }
    }

}
