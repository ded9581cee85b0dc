/*
 * Lets the user mark points on a Google map, showing a marker for each point and a filled polygon
 * once there are at least three, and displays the enclosed area in a chosen unit. The lists
 * points, markers and removedPoints, together with polygon, are the shared state. Undo, redo and
 * marker removal all clear the map and these lists, then feed the kept points back through
 * addPoint, flagging only the last one so the polygon and area text are built once. Every map
 * handed back by mapController is assigned to gMap, whose setter attaches the tap and marker
 * listeners. The area comes from a spherical excess sum in square meters, converted by the unit
 * string, which getUnitSuffix also maps to a label.
 */
package com.soltezo.finder.planner.gss.ui.area_calculator

import app.base.BaseActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.areas.AreasActivityInjector
import app.home.adapter.ItemDiffCallback
import app.home.adapter.MainListAdapter
import app.delegate.TypedDelegate
import app.norrito.NorriToClickListener
import app.norrito.AreaCalculatorClickHandler
import app.norrito.AreaCalculatorNavClickHandler
import app.binding.DebouncedClickDispatcher
import util.app.AppUtils
import config.AdConfig
import app.ads.AdPlacement
import analytics.AnalyticsLogger
import app.norrito.AreaCalculatorBinding
import app.main.MapController
import app.main.MapMode
import gardevik.GardeVikViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.Locale
import java.util.Random
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

@AndroidEntryPoint
class AreaCalculatorActivity : BaseActivity() {

    private var gMap: GoogleMap? = null
        set(value) {
            // isSetUp is computed before the field changes, so storing null only records it and
            // wires nothing, and a re-entrant assignment made while setting up skips the wiring.
            val isSetUp = value != null && !isSettingUpMap
            field = value
            // Each map set up reports its taps to the area delegate, which adds or removes points,
            // and starts a new shape (or the edited one). The delegate sets googleMap again,
            // which the flag lets through.
            if (isSetUp) {
                isSettingUpMap = true
                value.setOnMapClickListener(mapEvents::onMapClick)
                // Returning false keeps the map's default marker handling, which centers the
                // camera and shows the info window, after the delegate has handled the tap.
                value.setOnMarkerClickListener { mapEvents.onMarkerClick(it); false }
                mapEvents.onMapReady(value, null)
                isSettingUpMap = false
            }
        }
    /**
     * Set only for the length of the wiring block in the gMap setter, so nested assignments from
     * the delegate do not wire the listeners a second time.
     */
    private var isSettingUpMap = false
    /**
     * NONE mode skips synchronization; the delegate is first touched from the gMap setter on the
     * main thread.
     */
    private val mapEvents by lazy(LazyThreadSafetyMode.NONE) { TypedDelegate(this, 0) }
    var isFromHistory = false
    private val bind by lazy(LazyThreadSafetyMode.NONE) { AreaCalculatorBinding.inflate(layoutInflater) }
    val viewModel: GardeVikViewModel by viewModels()

    @Inject
    lateinit var mapController: MapController

    private val selectedUnitIndex = 1
    /**
     * Filled on the first highlightUnitLabel call in a fixed order, and the index passed by each
     * unit click listener must match that order.
     */
    private val unitTvs = mutableListOf<MaterialTextView>()

    /**
     * Order here is the polygon's vertex order and the source of each marker's tag, which is the
     * point's index in this list.
     */
    private val points: MutableList<LatLng> = mutableListOf()
    val markers: MutableList<Marker> = mutableListOf()
    /**
     * Acts as a redo stack: undo and marker removal push onto it, redo pops its last entry, and
     * clearPoints empties it.
     */
    private val removedPoints = mutableListOf<LatLng>()
    /**
     * Must equal one of the exact strings matched in calculateArea and getUnitSuffix; any other
     * value falls back to square meters.
     */
    var unit = "Meter (m²)"
    var polygon: Polygon? = null

    // ACTIVITY COMMUNICATION
    val historyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Whatever result the started activity returns, the map is set up again and gMap is
            // replaced.
            // An area picked in the history comes back with RESULT_OK in AppUtils.areaModel and is
            // drawn for editing.
            if (it.resultCode == RESULT_OK) isFromHistory = AppUtils.areaModel != null
            mapController.setupMap(R.id.map, MapMode.AREA_CALCULATOR, activity) { gMap ->
                this.gMap = gMap
            }
        }

    /**
     * Analytics failures are swallowed so they cannot block leaving, and the activity finishes
     * only from the ad manager's completion callback.
     */
    override fun handleBackPress() {
        try {
            FirebaseAnalytics.getInstance(activity).logEvent("Area_calc_back_click", Bundle())
            AnalyticsLogger.logEvent(activity, "Area_calc_back_click" + "_Event")
        } catch (_: Exception) {
        }
        adManager.doAfterAd(
            AdPlacement.LIVE_TRAFFIC_INTER,
            activity,
            AdConfig.areaCalculatorBackInter,
            "area_calculator_back_click"
        ) {
            finish()
        }
    }

    /**
     * Returns 0.0 for fewer than three points. The signed area in square meters is converted by
     * unit. For example, 10000 m² becomes 2.47105 in acres, 1.0 in hectares or 107639 in square
     * feet.
     */
    fun calculateArea(points: List<LatLng>): Double {
        if (points.size < 3) return 0.0

        val r = 6371009.0 // Earth's mean radius in meters
        var area = 0.0

        // Use spherical excess method
        val n = points.size
        if (n >= 3) {
            var total = 0.0
            var prev = points[n - 1]

            // The tangent of half the colatitude is 1 at the equator and 0 at the north pole. prev
            // starts as the last point, so the first edge closes the ring from the last vertex
            // back to the first.
            var tanA = tan((Math.PI / 2 - Math.toRadians(prev.latitude)) / 2)
            var lngA = Math.toRadians(prev.longitude)

            for (point in points) {
                val tanB = tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2)
                val lngB = Math.toRadians(point.longitude)

                val deltaLng = lngB - lngA
                val product = tanA * tanB
                // Each edge adds twice the atan2 term, which is the signed area on a unit sphere
                // between that edge and the pole. Summed around the ring, these terms give the
                // polygon's signed area, and its sign depends on the winding direction.
                total += 2 * atan2(product * sin(deltaLng), 1 + product * cos(deltaLng))

                tanA = tanB
                lngA = lngB
            }
            // Scaling by r² (about 4.059e13 m²) turns the unit-sphere value into square meters.
            // abs below makes clockwise and counterclockwise taps give the same result.
            area = total * (r * r)
        }

        val absArea = abs(area)

        // Convert square meters to the selected unit
        return when (unit) {
            "Meter (m²)" -> absArea
            "Kilometer (km²)" -> absArea * 0.000001
            "Mile (mi²)" -> absArea * 3.861e-07
            "Feet (ft²)" -> absArea * 10.7639
            "Square Yard (yd²)" -> absArea * 1.19599
            "Acre (ac)" -> absArea * 0.000247105
            "Hectare (ha)" -> absArea * 0.0001
            else -> absArea
        }
    }

    /**
     * The polygon is removed on its own before gMap.clear, which drops every marker and shape.
     * Without a map, only the lists and the text are reset.
     */
    fun clearPoints() {
        points.clear()
        markers.clear()
        removedPoints.clear()
        polygon?.remove()
        polygon = null
        gMap?.clear()
        bind.tvArea.text = getString(R.string.tap_to_mark_area)
    }

    /**
     * Appends the point, then rebuilds the polygon options from all points when there are more
     * than two, but adds the polygon and refreshes the area text only when isLast is true. In a
     * redraw of four points, only the fourth call draws the polygon.
     */
    private fun addPoint(latLng: LatLng, isLast: Boolean) {
        points.add(latLng)

        // DRAW POLYGON IF 3+ POINTS
        if (points.size > 2) {
            polygon?.remove() // CLEAR 1st

            val polygonOptions = PolygonOptions().apply {
                addAll(points)
                clickable(true)
                strokeColor(ContextCompat.getColor(this@AreaCalculatorActivity, R.color.colorPrimary))
                fillColor(
                    ContextCompat.getColor(
                        this@AreaCalculatorActivity,
                        R.color.mountain_meadow_transparent
                    )
                )
                strokeWidth(2f)
            }

            // Only the last point of a batch adds the polygon and updates the area
            if (isLast) {
                polygon = gMap?.addPolygon(polygonOptions)
                polygon?.let {
                    bind.tvArea.text = "${formatArea(calculateArea(it.points))}" + " " + getUnitSuffix()
                }
            }
        }

        // APPEND MARKER
        bind.tvPointCount.text = "${points.size}"
        // The count text set just above is drawn into the bitmap, so the marker shows this point's
        // number. createBitmap throws when the view has zero width or height, and the catch then
        // falls back to a default pin with a random hue from 0 to 359.
        val createdMarker: Marker? = gMap?.let { gMapNow ->
            val markerOptions = MarkerOptions()
                .position(latLng)

            // Marker icon is a snapshot of the point count view, with a random default as fallback
            markerOptions.icon(
                try {
                    val bitmap = Bitmap.createBitmap(
                        bind.tvPointCount.width, bind.tvPointCount.height, Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    bind.tvPointCount.draw(canvas)

                    BitmapDescriptorFactory.fromBitmap((bitmap))
                } catch (_: Exception) {
                    null
                } ?: BitmapDescriptorFactory.defaultMarker(Random().nextInt(360).toFloat())
            )

            return@let gMapNow.addMarker(markerOptions)
        }
        // SAVE MARKER, TAGGED WITH ITS POINT INDEX
        createdMarker?.tag = (points.size - 1)
        // Only markers the map actually created are kept, so without a map the point is stored but
        // has no marker.
        createdMarker?.let(markers::add)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to bind inflates the layout, and every later view lookup relies on this
        // same instance.
        setContentView(bind.root)
        window.statusBarColor = Color.parseColor("#F4F9FF")

        // DISPLAY CUTOUT
        initializer.setupDisplayCutout(this)

        // Defaults to false when the extra or the intent is missing, and isEditMode reads this
        // value.
        isFromHistory = intent?.extras?.getBoolean("isFromHistory", false) ?: false

        // Map setup waits until the initializer's ad flow calls back.
        initializer.initializeAdFlow(activity) {
            mapController.setupMap(R.id.map, MapMode.AREA_CALCULATOR, activity) { gMap ->
                this.gMap = gMap
            }
        }

        val toolbar = bind.toolbar
        val ivUndo = toolbar.ivUndo
        val ivRedo = toolbar.ivRedo
        val ivCurrentLocation = toolbar.ivCurrentLocation

        toolbar.tvTitle.text = getString(R.string.area_calculator_title)

        // UNDO & REDO
        ivCurrentLocation.visibility = View.VISIBLE

        // Pops the last removed point and appends it, then rebuilds everything. With points A,B
        // and removed [C], redo gives A,B,C. When nothing has been removed, the redraw still runs
        // with the points unchanged.
        ivRedo.setOnClickListener {
            removedPoints.removeLastOrNull()?.let(points::add).also { _ ->
                // REDRAW
                val redrawPoints = points.toList()
                // The map is cleared first because addPoint only appends overlays and markers, so
                // the old ones would stay on screen.
                gMap?.clear()
                points.clear()
                markers.clear()
                polygon = null
                redrawPoints.forEachIndexed { index: Int, item: LatLng ->
                    val isLastPoint = redrawPoints.size - 1 == index
                    addPoint(item, isLastPoint)
                }
            }
        }

        ivUndo.setOnClickListener {
            // Moves the last point onto the redo stack, so with A,B,C undo leaves A,B and the
            // stack gains C.
            points.removeLastOrNull()?.let(removedPoints::add).also { _ ->
                // REDRAW
                val redrawPoints = points.toList()
                gMap?.clear()
                points.clear()
                markers.clear()
                polygon = null
                redrawPoints.forEachIndexed { index: Int, item: LatLng ->
                    val isLastPoint = redrawPoints.size - 1 == index
                    addPoint(item, isLastPoint)
                }

                // UPDATE COUNT
                bind.tvPointCount.text = "${points.size}"
                // Needed because addPoint sets the area only when at least three points remain.
                // With two points left, calculateArea returns 0.0 and the text shows 0.00 instead
                // of the stale area.
                bind.tvArea.text = "${formatArea(calculateArea(points))}" + " " + getUnitSuffix()
            }
        }

        // GET CURRENT LOCATION
        ivCurrentLocation.setOnClickListener {
            // Tapping the location icon repeats the same ad flow and map setup as creation, and
            // the map that comes back replaces gMap.
            initializer.initializeAdFlow(activity) {
                mapController.setupMap(R.id.map, MapMode.AREA_CALCULATOR, activity) { gMap ->
                    this.gMap = gMap
                }
            }
        }

        // UI ELEMENTS AREA TEXT
        bind.tvArea.isSelected = true

        // UNIT LABELS
        bind.tvMeter.setOnClickListener {
            // Each unit click sets the unit string, highlights the label at its index (meter 0
            // through square yard 6), and recomputes the text from the current points.
            unit = "Meter (m²)"
            highlightUnitLabel(this, 0)
            bind.tvArea.text = "${formatArea(calculateArea(points))}" + " " + getUnitSuffix()
        }

        bind.tvKilometer.setOnClickListener {
            unit = "Kilometer (km²)"
            highlightUnitLabel(this, 1)
            bind.tvArea.text = "${formatArea(calculateArea(points))}" + " " + getUnitSuffix()
        }

        bind.tvAcre.setOnClickListener {
            unit = "Acre (ac)"
            highlightUnitLabel(this, 2)
            bind.tvArea.text = "${formatArea(calculateArea(points))}" + " " + getUnitSuffix()
        }

        bind.tvHectare.setOnClickListener {
            unit = "Hectare (ha)"
            highlightUnitLabel(this, 3)
            bind.tvArea.text = "${formatArea(calculateArea(points))}" + " " + getUnitSuffix()
        }

        bind.tvMile.setOnClickListener {
            unit = "Mile (mi²)"
            highlightUnitLabel(this, 4)
            bind.tvArea.text = "${formatArea(calculateArea(points))}" + " " + getUnitSuffix()
        }

        bind.tvFeet.setOnClickListener {
            unit = "Feet (ft²)"
            highlightUnitLabel(this, 5)
            bind.tvArea.text = "${formatArea(calculateArea(points))}" + " " + getUnitSuffix()
        }

        bind.tvSquareYard.setOnClickListener {
            unit = "Square Yard (yd²)"
            highlightUnitLabel(this, 6)
            bind.tvArea.text = "${formatArea(calculateArea(points))}" + " " + getUnitSuffix()
        }

        // The area text click is forwarded to the listener built with this activity and 1.
        bind.tvArea.setOnClickListener {
            // DIALOG
            NorriToClickListener(this, 1).onClick(it)
        }

        // The save asks for the area's name, the details text opens the details dialog and the
        // history icon opens the saved areas, whose picked row comes back for editing.
        bind.btnSave.setOnClickListener(DebouncedClickDispatcher(bind.btnSave, this, bind))
        bind.tvDetails.setOnClickListener(AreaCalculatorClickHandler(bind.tvDetails, this, bind))
        toolbar.ivHistory.setOnClickListener(AreaCalculatorNavClickHandler(toolbar.ivHistory, this, 0))
    }

    override fun onResume() {
        super.onResume()
        val locationGranted = ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Reload the map once location permission is granted
        if (initializer.isMapReady && locationGranted) {
            initializer.locationDialog?.dismiss()
            mapController.setupMap(R.id.map, MapMode.AREA_CALCULATOR, activity) { gMap ->
                this.gMap = gMap
            }
        }
    }

    /**
     * Only the bracketed abbreviation is kept; an unknown unit string gives (m²), which matches
     * the fallback in calculateArea.
     */
    fun getUnitSuffix(): String {
        return when (unit) {
            "Meter (m²)" -> "(m²)"
            "Kilometer (km²)" -> "(km²)"
            "Acre (ac)" -> "(ac)"
            "Hectare (ha)" -> "(ha)"
            "Mile (mi²)" -> "(mi²)"
            "Feet (ft²)" -> "(ft²)"
            "Square Yard (yd²)" -> "(yd²)"
            else -> "(m²)"
        }
    }

    /**
     * Alias for the base class permissionsManager, used for the cutout, the ad flow, map readiness
     * and the location dialog.
     */
    private val initializer get() = permissionsManager

    var isDrawingStarted = false

    val isEditMode get() = isFromHistory

    var mapType = GoogleMap.MAP_TYPE_NORMAL

    /**
     * Writes go through gMap, so a map set here also triggers its setter, including the
     * re-entrancy guard.
     */
    var googleMap: GoogleMap?
        get() = gMap
        set(value) {
            gMap = value
        }

    val map get() = gMap

    val areaDetailAdapter = MainListAdapter(ItemDiffCallback(1), 1)

    fun getBinding() = bind

    /**
     * The JVM name is needed because this overload and the private one have the same JVM
     * signature. A null point is silently skipped.
     */
    @JvmName("addPointOrSkip")
    fun addPoint(latLng: LatLng?, isLast: Boolean) {
        latLng?.let { addPoint(it, isLast) }
    }

    override fun injectDependencies() {
        super.injectDependencies()
        (generateComponent() as AreasActivityInjector).injectAreaCalculatorActivity(this)
    }

    override fun onDestroy() {
        // The callback is dropped before destruction so the permissions manager no longer holds
        // this activity.
        initializer.callback = null
        super.onDestroy()
    }

    companion object {
        /**
         * Index used when a marker's tag cannot be read as a number.
         */
        private const val DEFAULT_INDEX = 0

        const val state = 0

        /**
         * Applies black text and drawable tint to the label at index and the scorpion color to all
         * others. An index outside 0 to 6 leaves every label gray.
         */
        fun highlightUnitLabel(activity: AreaCalculatorActivity, index: Int) {
            activity.bind.run {
                val primaryColor = ContextCompat.getColor(activity, R.color.black)
                val secondaryColor = ContextCompat.getColor(activity, R.color.scorpion)

                if (activity.unitTvs.isEmpty()) {
                    activity.unitTvs.add(tvMeter)
                    activity.unitTvs.add(tvKilometer)
                    activity.unitTvs.add(tvAcre)
                    activity.unitTvs.add(tvHectare)
                    activity.unitTvs.add(tvMile)
                    activity.unitTvs.add(tvFeet)
                    activity.unitTvs.add(tvSquareYard)
                }

                activity.unitTvs.forEachIndexed { i, labelTV ->
                    if (index == i) {
                        TextViewCompat.setCompoundDrawableTintList(labelTV, ColorStateList.valueOf(primaryColor))
                        labelTV.setTextColor(primaryColor)
                    } else {
                        TextViewCompat.setCompoundDrawableTintList(labelTV, ColorStateList.valueOf(secondaryColor))
                        labelTV.setTextColor(secondaryColor)
                    }
                }
            }
        }

        fun removeMarkerPoint(activity: AreaCalculatorActivity, marker: Marker) {
            val markerTag: Any? = marker.tag

            // With the Int tag set in addPoint, such as 2, the locale NumberFormat parses "2" to
            // 2. A null tag becomes "null", which fails both parses and falls back to index 0.
            val markerIndex = try {
                NumberFormat.getInstance().parse(markerTag.toString())?.toInt()
                    ?: DEFAULT_INDEX
            } catch (_: Exception) {
                try {
                    markerTag.toString().toIntOrNull() ?: DEFAULT_INDEX
                } catch (_: Exception) {
                    DEFAULT_INDEX
                }
            }

            // The removal works on a copy, because points is cleared below and rebuilt through
            // addPoint.
            val remainingPoints = activity.points.toMutableList()

            activity.removedPoints.run {
                add(remainingPoints[markerIndex])
            }

            try {
                if (markerIndex >= 0 && markerIndex < remainingPoints.size) {
                    remainingPoints.removeAt(markerIndex)
                }
            } catch (_: Exception) {
            }

            // After the clear, each remaining point gets a new marker tagged with its new index.
            // For example, removing B from A,B,C,D leaves A,C,D tagged 0, 1 and 2.
            activity.gMap?.clear()
            activity.points.clear()
            activity.markers.clear()
            activity.polygon = null

            activity.bind.tvArea.text = activity.getString(R.string.tap_to_mark_area)

            // Redraw the remaining points
            if (remainingPoints.size > 0) {
                LatLngBounds.Builder().also { builder: LatLngBounds.Builder ->
                    remainingPoints.forEachIndexed { index: Int, latLng: LatLng ->
                        builder.include(latLng)
                        // Only the last remaining point draws the polygon and sets the area. With
                        // fewer than three points, the text stays as the tap hint set above.
                        activity.addPoint(latLng, remainingPoints.size - 1 == index)
                    }
                }
            }
        }

        /**
         * Locale.US always gives a dot as the decimal separator and two decimals, so 2.47105 is
         * shown as 2.47.
         */
        fun formatArea(area: Double): String {
            return String.format(Locale.US, "%.2f", area)
        }
    }
}
