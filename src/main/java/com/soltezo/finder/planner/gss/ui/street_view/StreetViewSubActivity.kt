/*
 * Lists the places of one country, read from the "country" extra with "USA" as the fallback. That
 * name is both the toolbar title and the argument of the GetPlacesList action sent to the view
 * model. The recycler's adapter is refilled from placesList on every state emission. A banner ad
 * is shown only when the user is not premium, the network is available and the list banner flag is
 * on; otherwise the container is hidden.
 */
package com.soltezo.finder.planner.gss.ui.street_view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import config.AdConfig
import app.databinding.LayoutStreetViewBinding
import app.places.GetPlacesList
import app.places.PlaceActionHandler
import app.places.StreetViewViewModel
import app.routes.RouteAdapter
import com.soltezo.finder.planner.gss.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StreetViewSubActivity : BaseActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { LayoutStreetViewBinding.inflate(layoutInflater) }
    val viewModel: StreetViewViewModel by viewModels()
    lateinit var placesStreetViewAdapter: RouteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")

        if (!prefManager.isPremium && networkHelper.isNetworkAvailable() && AdConfig.STREET_VIEW_LIST_BANNER) {
            binding.adContainer.visibility = View.VISIBLE

            lifecycleScope.launch {
                // Tries the collapsible banner first and falls back to a standard banner in the
                // same view; a second failure is ignored.
                adsManager.showInlineCollapsibleBanner(this@StreetViewSubActivity, binding.bannerFullAd, onFailed = {
                    adsManager.showBanner(this@StreetViewSubActivity, binding.bannerFullAd, onFailed = {})
                }, onSuccess = {})
            }
        } else {
            binding.adContainer.visibility = View.GONE
        }
        val data = intent.getStringExtra("country")?: "USA"

        // Sent once per onCreate, so a recreated activity requests the list again.
        viewModel.handleAction(GetPlacesList(data))
        // A row click opens the place's link, the navigation button shares it.
        placesStreetViewAdapter = RouteAdapter(PlaceActionHandler(this, 0),
        PlaceActionHandler(this, 1))

        binding.toolbar.apply {
            titleText.text = data
            backIcon.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            menuIcon.apply {
                setOnClickListener { view ->
                    val popUpMenu = PopupMenu(this@StreetViewSubActivity, view)
                    // The popup shows the time_frames menu with no item listener attached.
                    popUpMenu.menuInflater.inflate(R.menu.time_frames, popUpMenu.menu)
                    popUpMenu.show()
                }
            }
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(currentActivity)
            adapter = placesStreetViewAdapter
        }
        lifecycleScope.launch {
            viewModel.state.collect {
                placesStreetViewAdapter.submitList(it.placesList)
            }
        }
    }

    /**
     * Any caller of initLayout closes this screen.
     */
    override fun initLayout() = finish()


    /**
     * Returns the inherited networkHelper.
     */
    fun getCommonClass() = networkHelper
}
