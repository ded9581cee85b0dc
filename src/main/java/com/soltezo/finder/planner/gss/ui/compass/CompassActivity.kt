/*
 * Shows a compass dial that turns against the device heading, the heading in degrees with a
 * direction name, and the latitude and longitude of the last known position. onCreate sets up the
 * toolbar and click handlers, then starts two lifecycleScope coroutines that collect the view
 * model's heading and location flows. The dial and labels are only updated from those flows. A tap
 * on the compass layout goes through a debounced dispatcher, the refresh button asks for a new
 * position, and one position request is made each time the screen is created. Leaving goes through
 * initLayout's interstitial.
 */
package com.soltezo.finder.planner.gss.ui.compass

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import app.base.BaseActivity
import app.binding.ScreenInjectionListener
import app.binding.ClickDispatcher
import app.binding.DebouncedClickDispatcher
import app.delegate.TypedDelegate
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.databinding.CompassBinding
import config.AdConfig
import d6.CompassViewModel
import kotlinx.coroutines.launch

class CompassActivity : BaseActivity() {

    val binding: CompassBinding by lazy(LazyThreadSafetyMode.NONE) { CompassBinding.inflate(layoutInflater) }

    val viewModel: CompassViewModel by viewModels()

    init {
        addOnContextAvailableListener(ScreenInjectionListener(this, 6))
    }

    /**
     * Back (and the toolbar's back button) goes through the compass interstitial; the screen
     * closes when it is done.
     */
    override fun initLayout() {
        interstitialController.showInterstitial(
            AdPlacement.COMPASS_INTER,
            this,
            AdConfig.compassInterEnabled,
            "compass_back_click",
            TypedDelegate(this, 17)
        )
    }

    /**
     * Shows or hides the camera preview behind the compass, with the buttons over it.
     */
    fun toggleOverlay() {
        val shown = binding.cameraPreview.visibility == View.VISIBLE
        binding.cameraPreview.visibility = if (shown) View.GONE else View.VISIBLE
        binding.controlButtons.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.titleText.text = getString(R.string.compass)
        binding.toolbar.backButton.setOnClickListener(ClickDispatcher(this, 8))
        binding.toolbar.actionButton.visibility = View.GONE
        binding.cameraPreview.visibility = View.GONE
        binding.compassViewLayout.setOnClickListener(DebouncedClickDispatcher(binding.compassViewLayout, 3, this))
        binding.refreshLocation.setOnClickListener { viewModel.refreshLocation() }

        lifecycleScope.launch {
            viewModel.heading.collect { degrees ->
                binding.compassView.rotation = -degrees
                binding.noti.text = "${degrees.toInt()}° ${viewModel.direction(degrees)}"
            }
        }
        lifecycleScope.launch {
            viewModel.location.collect { location ->
                if (location != null) {
                    binding.latitudeText.text = location.latitude.toString()
                    binding.longitudeText.text = location.longitude.toString()
                }
            }
        }
        viewModel.refreshLocation()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
