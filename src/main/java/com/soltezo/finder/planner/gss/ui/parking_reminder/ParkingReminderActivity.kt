/*
 * Shows a map for remembering a parking spot. onCreate wires the toolbar, three map-type tabs, the
 * share and copy icons and the ad close button, then adds a SupportMapFragment and keeps the
 * GoogleMap once it is ready. Location access goes through permissionsManager: the two result
 * launchers registered here route their results to ParkingCallback, and the location request's
 * callback asks mapViewModel for the current position. ParkingCollectTask then runs in
 * lifecycleScope with the binding and this activity. Back goes through the parking interstitial
 * and finishes when it is done.
 */
package com.soltezo.finder.planner.gss.ui.parking_reminder

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.ads.AdPlacement
import app.base.BaseActivity
import app.binding.ScreenInjectionListener
import app.binding.ClickDispatcher
import app.location2.LocationViewModel
import app.parking.ActivityViewModelLookup
import app.parking.ParkingCallback
import app.parking.ParkingClickListener
import app.parking.ParkingCollectTask
import app.parking.ParkingMapTypeClickListener
import app.parking.ParkingShareCopyClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.soltezo.finder.planner.gss.R
import config.AdConfig
import databinding.ParkingReminderBinding
import gardevik.GardeVikViewModel
import kotlinx.coroutines.launch

class ParkingReminderActivity : BaseActivity() {

    val binding: ParkingReminderBinding by lazy(LazyThreadSafetyMode.NONE) { ParkingReminderBinding.inflate(layoutInflater) }

    /**
     * The area store the save dialog writes the parking spot to.
     */
    val viewModelLazy = ViewModelLazy(
        GardeVikViewModel::class,
        { ActivityViewModelLookup(this, 1)() as ViewModelStore },
        { ActivityViewModelLookup(this, 0)() as ViewModelProvider.Factory },
        { ActivityViewModelLookup(this, 2)() as CreationExtras }
    )

    /**
     * The store, factory and extras come lazily from ActivityViewModelLookup, and are read only on
     * the first access to mapViewModel.
     */
    val mapViewModel: LocationViewModel by ViewModelLazy(
        LocationViewModel::class,
        { ActivityViewModelLookup(this, 4)() as ViewModelStore },
        { ActivityViewModelLookup(this, 3)() as ViewModelProvider.Factory },
        { ActivityViewModelLookup(this, 5)() as CreationExtras }
    )

    /**
     * The latest located position and address (ParkingStateCollector), which the save dialog reads.
     */
    var currentLatLng: LatLng? = null
    var currentAddress: String = ""
    val address get() = currentAddress
    val parkingLocation get() = currentLatLng

    /**
     * Stays null until getMapAsync delivers the map, so code that uses it has to allow for that
     * gap.
     */
    var googleMap: GoogleMap? = null
    /**
     * Passed directly to GoogleMap.mapType when the map arrives, where 1 is MAP_TYPE_NORMAL.
     */
    var selectedTab = 1

    init {
        addOnContextAvailableListener(ScreenInjectionListener(this, 15))
    }

    override fun initLayout() {
        interstitialController.showInterstitial(
            AdPlacement.PARKING_REMINDER_INTER,
            this,
            AdConfig.parkingReminderInterEnabled,
            "parking_reminder_back_click"
        ) { finish() }
    }

    fun highlightTab(index: Int) {
        // The tab at index gets the highlight colour and lends its text to the map label; the
        // others get the muted colour. An index outside 0..2 recolours every tab muted and then
        // throws at tabs[index].
        val tabs = listOf(binding.firstTab, binding.secondTab, binding.thirdTab)
        tabs.forEachIndexed { i, tab -> tab.setTextColor(getColor(if (i == index) R.color.color_3278F0 else R.color.color_E5EAF2)) }
        binding.tvMapLabel.text = tabs[index].text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.titleText.text = getString(R.string.parking_reminder)
        binding.toolbar.backButton.setOnClickListener(ParkingClickListener(binding.toolbar.backButton, this, 0))
        binding.toolbar.actionButton.visibility = View.GONE
        binding.tvCpViewFile.setOnClickListener(ParkingClickListener(binding.tvCpViewFile, this, 1))
        highlightTab(0)
        binding.firstTab.setOnClickListener(ParkingMapTypeClickListener(binding.firstTab, this, 0))
        binding.secondTab.setOnClickListener(ParkingMapTypeClickListener(binding.secondTab, this, 1))
        binding.thirdTab.setOnClickListener(ParkingMapTypeClickListener(binding.thirdTab, this, 2))
        binding.firstActionIcon.setOnClickListener(ParkingShareCopyClickListener(binding.firstActionIcon, this, binding, 0))
        binding.secondActionIcon.setOnClickListener(ParkingShareCopyClickListener(binding.secondActionIcon, this, binding, 1))
        binding.btnCloseAd.setOnClickListener(ClickDispatcher(this, 13))

        val fragment = SupportMapFragment.newInstance()
        // replace clears whatever fragment sits in parkingMap, so a recreated activity does not
        // end up stacking a second map there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.parkingMap, fragment)
            .commit()
        // The map type can only be applied once the map object exists, so it is set inside this
        // callback.
        fragment.getMapAsync { map ->
            googleMap = map
            map.mapType = selectedTab
        }

        // A permission or settings result re-runs the permission check.
        permissionsManager.launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            ParkingCallback(this, 0).onActivityResult(it)
        }
        permissionsManager.secondLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            ParkingCallback(this, 1).onActivityResult(it)
        }
        permissionsManager.requestLocation(this) {
            mapViewModel.fetchCurrentLocation()
        }
        // Launched last, after the map and the permission wiring, and cancelled with the activity
        // along with lifecycleScope.
        lifecycleScope.launch { ParkingCollectTask(binding, this@ParkingReminderActivity).run() }
    }
}
