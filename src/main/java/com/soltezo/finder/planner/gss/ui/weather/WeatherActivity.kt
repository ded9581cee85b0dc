/*
 * Shows current weather and a forecast list for the device location, with a daily/weekly switch
 * over the forecast. WeatherLocationHelper is attached to the activity in onCreate and detached in
 * onDestroy. Each latitude and longitude it reports clears the search field and triggers
 * loadWeather. The forecast collector keeps the full list in weatherList and submits it filtered
 * by the adapter's isDateTimeVisible flag. The companion's applyWeeklyFilter flips that flag and
 * resubmits from the same weatherList, so both paths agree on what is shown.
 */
package com.soltezo.finder.planner.gss.ui.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import config.AdConfig
import app.databinding.ActivityWeatherLayoutBinding
import app.base.BaseActivity
import app.delegate.PurchaseManager
import app.support.SwitchableHolder
import app.weather.ForecastAdapter
import app.weather.WeatherViewModel
import app.weather.WeatherActivityInjector
import app.weather.WeatherLocationHelper
import app.weather.WeatherUpdateCollector
import app.search.SearchEditorActionListener
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.WeatherModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WeatherActivity : BaseActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWeatherLayoutBinding.inflate(layoutInflater) }
    val viewModel: WeatherViewModel by viewModels()

    @Inject
    lateinit var commonClass: SwitchableHolder

    @Inject
    lateinit var appPreferences: PurchaseManager

    @Inject
    lateinit var weatherAdapter: ForecastAdapter
    /**
     * The unfiltered forecast from the last emission. Both the collector and the weekly filter
     * derive the shown list from this full copy.
     */
    @JvmField
    var weatherList: List<WeatherModel> = listOf()

    /**
     * finish runs only from the interstitial callback; handleBackClick also routes here.
     */
    override fun handleBackPress() {
        adsManager.showInterAdmob(AdPlacement.WEATHER_INTER, currentActivity, AdConfig.WEATHER_INTER, "weather_back_click") {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")
        if (networkHelper.isNetworkAvailable()) {
            // The progress view stays visible while the loader ad is attempted. Only onAdNotShow
            // hides it, and onAdShown leaves it as it is.
            if (!prefManager.isPremium && networkHelper.isNetworkAvailable() && AdConfig.WEATHER_LOADER) {
                binding.progress.visibility = View.VISIBLE
                lifecycleScope.launch {
                    adsManager.showInterAdmobWithFailed(
                        this@WeatherActivity,
                        AdPlacement.WEATHER_LOADER,
                        AdConfig.WEATHER_LOADER,
                        onAdShown = {},
                        onAdNotShow = {
                            binding.progress.visibility = View.GONE
                        }
                    )
                }
            } else {
                binding.progress.visibility = View.GONE
            }
        }
        // The first access builds the helper from viewModel.repository. The activity is attached
        // here, before getLocation is requested further down.
        locationHelper.setActivity(this@WeatherActivity)
        with(binding) {
            if (networkHelper.isNetworkAvailable()) {
                val locationManager =
                    getSystemService(Context.LOCATION_SERVICE) as LocationManager

                val isGpsEnabled =
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                // The empty state needs both GPS off and fine location not granted. If GPS is off
                // but permission is granted, the list stays visible.
                if (!isGpsEnabled && ContextCompat.checkSelfPermission(
                        this@WeatherActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED) {
                    emptyText.visibility = View.VISIBLE
                    listContainer.visibility = View.GONE
                    emptyText.text = getString(R.string.location_permission_is_required)
                }

            } else {
                // Offline, the no-internet text goes to both emptyText and locationHint, and the
                // list is hidden.
                emptyText.visibility = View.VISIBLE
                locationHint.visibility = View.VISIBLE
                listContainer.visibility = View.GONE
                emptyText.text = getString(R.string.no_internet_connection)
                locationHint.text = getString(R.string.no_internet_connection)

            }

        }

        binding.apply {
            with(windRow) {
                icon.setImageResource(R.drawable.hum_weather)
                label.text = getString(R.string.wind_status)
            }

            with(sunRow) {
                icon.setImageResource(R.drawable.sun_rise_sunset_icon)
                label.text = getString(R.string.sunrise_sunset)
            }

            with(humidityRow) {
                icon.setImageResource(R.drawable.hum_weather_two)
                label.text = getString(R.string.humidity)
            }

            with(uvRow) {
                icon.setImageResource(R.drawable.live_location_icon_two)
                label.text = getString(R.string.feels_like)
                // INVISIBLE keeps the divider's space, so the last row keeps the same height as
                // the others.
                divider.visibility = View.INVISIBLE

            }
        }

        with(binding) {
            toolbar.apply {
                actionIcon.visibility = View.GONE
                backIcon.apply {
                    setOnClickListener {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                titleText.text = getString(R.string.weather)
                menuIcon.apply {
                    setOnClickListener { view ->
                        val popUpMenu = PopupMenu(this@WeatherActivity, view)
                        popUpMenu.menuInflater.inflate(R.menu.time_frames, popUpMenu.menu)
                        popUpMenu.show()
                    }
                }
            }

            // When collapsed, the tabs take the place of the search field and location row;
            // expanding reverses it.
            commonClass.setupCollapsibleToolbar(this@WeatherActivity) { isCollapsed ->
                searchInput.isVisible = !isCollapsed
                locationLayout.isVisible = !isCollapsed
                tabLayout.isVisible = isCollapsed
            }

            recycler.apply {
                adapter = weatherAdapter
            }

            // Each fix clears any typed search and loads weather for those coordinates.
            locationHelper.getLocation(currentActivity) { latitude, longitude ->
                searchInput.text = null
                viewModel.loadWeather(latitude, longitude)
            }

            searchInput.apply {

                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Handle the right drawable click
                        val drawableRight = binding.searchInput.compoundDrawables[2]
                        // The lift must fall within the end drawable's width from the right edge:
                        // with a width of 500 and a 40-wide drawable, x must be at least 460. The
                        // event is consumed only then.
                        if (drawableRight != null && event.x >= (binding.searchInput.width - drawableRight.bounds.width())) {
                            binding.searchInput.setText("")
                            return@setOnTouchListener true // Consume the event
                        }

                    }
                    false
                }

                setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH -> {
                            val searchQuery = binding.searchInput.text.toString()
                            if (searchQuery.isNotEmpty()) {
                                hideKeyboard(binding.searchInput)
                            }
                            true // Consume the event
                        }

                        else -> false // Do nothing for other actions
                    }
                }
            }

            // Toggles from the adapter's current flag and leaves the tab highlight as it was.
            filterButton.setOnClickListener {
                applyWeeklyFilter(this@WeatherActivity, !weatherAdapter.isDateTimeVisible)
            }

            tab1.setOnClickListener {
                highlightTab(this@WeatherActivity, tab1, tab2) // Highlight Today tab
                applyWeeklyFilter(this@WeatherActivity, false) // Show daily data
            }

            tab2.setOnClickListener {
                highlightTab(this@WeatherActivity, tab2, tab1) // Highlight Tomorrow tab
                applyWeeklyFilter(this@WeatherActivity, true) // Show weekly data
            }

            searchInput.setOnEditorActionListener(SearchEditorActionListener(4, this@WeatherActivity, binding))
            // Any stored unit other than "Celsius" selects Fahrenheit; a missing key falls back to
            // "Celsius".
            weatherAdapter.fahrenheit = mySharedPref.preferences.getString("SELECTED_TEMP_UNIT_KEY", "Celsius") != "Celsius"

            val scope = lifecycleScope
            scope.launch { WeatherUpdateCollector(binding, this@WeatherActivity).collect() }
            scope.launch {
                // Null values are skipped. The location name from the helper overwrites the one in
                // the model before it is shown.
                viewModel.weather.collect { weather ->
                    if (weather != null) {
                        weather.locationName = locationHelper.getData()
                        weatherItem.locationText.text = weather.locationName
                    }
                }
            }
            scope.launch {
                viewModel.forecast.collect { forecast ->
                    weatherList = forecast
                    // Keeps the active mode across reloads. If there are 10 forecast items, 3 of
                    // them weekly, and the flag is set, the adapter gets 3 while weatherList keeps
                    // 10.
                    weatherAdapter.submitList(if (weatherAdapter.isDateTimeVisible) forecast.filter { it.isWeekly } else forecast)
                }
            }
        }
    }

    override fun handleBackClick() = handleBackPress()

    val mySharedPref get() = appPreferences

    val glide get() = glideManager

    /**
     * This lazy is not thread-safe; it is first touched in onCreate on the main thread.
     */
    private val locationHelper by lazy(LazyThreadSafetyMode.NONE) { WeatherLocationHelper(viewModel.repository) }

    override fun injectDependencies() {
        super.injectDependencies()
        (generateComponent() as WeatherActivityInjector).injectWeatherActivity(this)
    }

    /**
     * Detached before super.onDestroy so the helper stops referencing this activity.
     */
    override fun onDestroy() {
        locationHelper.hostActivity = null
        super.onDestroy()
    }

    companion object {
    const val DEFAULT_INT = 0

    /**
     * The first tab is selected with the yellow background and black text, and the second is
     * cleared to transparent with gray text. Callers therefore pass the chosen tab first.
     */
    fun highlightTab(activity: WeatherActivity, tab1: TextView, tab2: TextView) {
        tab1.isSelected = true
        tab1.setBackgroundResource(R.drawable.background_button_yellow)
        tab1.setTextColor(ContextCompat.getColor(activity, R.color.black))

        tab2.isSelected = false
        tab2.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
        tab2.setTextColor(ContextCompat.getColor(activity, R.color.gray))
    }

    fun applyWeeklyFilter(activity: WeatherActivity, weekly: Boolean) {
        val activityBinding = activity.binding
        // The flag is set first so the forecast collector filters later emissions the same way.
        activity.weatherAdapter.isDateTimeVisible = weekly
        // If weatherList has 7 items and 2 are weekly, weekly=true submits 2 and weekly=false
        // submits all 7.
        if (weekly) {
            activity.weatherAdapter.submitList(activity.weatherList.filter { it.isWeekly })
        } else {
            activity.weatherAdapter.submitList(activity.weatherList)
        }
        // Forces a full rebind even when the submitted list matches the current one, so rows pick
        // up the changed flag.
        activity.weatherAdapter.notifyDataSetChanged()
        // Scrolls to the first row after 300 ms. The coroutine belongs to the activity's
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        activity.lifecycleScope.launch {
            delay(300)
            activityBinding.recycler.scrollToPosition(0)
        }
    }
}
}
