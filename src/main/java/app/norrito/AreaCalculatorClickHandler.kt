/*
 * Turns taps in the area calculator screen into actions, with an integer action code picking the
 * branch. Codes 0–2 switch the map type, 3 clears all points and 4 removes the last point. Any
 * other code opens a dialog that lists the polygon's total area and each edge length. Every branch
 * disables the tapped button first and launches a coroutine in the button's lifecycle scope that
 * re-enables it a second later, so quick repeat taps are ignored. Results are written back into
 * shared state on the activity: markers, polygon, areaDetailAdapter and the selected unit.
 */
package app.norrito

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import app.geo.AreaUtils
import app.binding.DebouncedClickDispatcher
import analytics.AnalyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.norrito.AreaCalculatorBinding
import app.databinding.AreaDetailLayoutBinding

/**
 * The action code is fixed when the handler is built, so one instance is created per button.
 */
class AreaCalculatorClickHandler(val button: MaterialTextView, val activity: AreaCalculatorActivity, val action: Int) :
    View.OnClickListener {

    /**
     * Passes code 5, which matches no numbered case, so handlers built this way always open the
     * detail dialog.
     */
    constructor(button: MaterialTextView, activity: AreaCalculatorActivity, binding: AreaCalculatorBinding) :
        this(button, activity, 5)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // If the map is still null, the map type is left unchanged, but the button is
                // still re-enabled after the delay.
                button.isEnabled = false
                activity.map?.mapType = GoogleMap.MAP_TYPE_NORMAL
                // If the button is not attached to a lifecycle owner, nothing is launched and the
                // button stays disabled.
                val lifecycleScope = button.findViewTreeLifecycleOwner()
                // The coroutine is tied to the lifecycle, so it is cancelled if the owner is
                // destroyed before the second passes.
                lifecycleScope?.lifecycleScope?.launch(Dispatchers.Main) {
                    enableViewDelayTask(button)
                }
            }

            1 -> {
                button.isEnabled = false
                activity.map?.mapType = GoogleMap.MAP_TYPE_HYBRID
                val lifecycleScope = button.findViewTreeLifecycleOwner()
                lifecycleScope?.lifecycleScope?.launch(Dispatchers.Main) {
                    EnableTextAfterDelay(button)
                }
            }

            2 -> {
                button.isEnabled = false
                activity.map?.mapType = GoogleMap.MAP_TYPE_SATELLITE
                val lifecycleScope = button.findViewTreeLifecycleOwner()
                lifecycleScope?.lifecycleScope?.launch(Dispatchers.Main) {
                    EnableTextAfterDelayTwo(button)
                }
            }

            3 -> {
                button.isEnabled = false

                val context = activity.activityContext
                try {
                    // Any analytics failure is caught and ignored, so the reset below still runs.
                    FirebaseAnalytics.getInstance(context).logEvent("Area_calc_reset_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Area_calc_reset_click" + "_Event")
                } catch (e: Exception) {
                }

                // Clearing runs only when at least one marker exists; otherwise the user gets a
                // toast instead.
                if (activity.markers.size > 0) {
                    activity.clearPoints() // Clear all points
                } else {
                    val errorMessage = activity.getString(R.string.there_are_no_points_to_delete)
                    // A blank string resource gives no toast at all.
                    if (!errorMessage.isBlank()) {
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
                val lifecycleScope = button.findViewTreeLifecycleOwner()
                lifecycleScope?.lifecycleScope?.launch(Dispatchers.Main) {
                    EnableTextAfterDelayThree(button)
                }

            }

            4 -> {
                button.isEnabled = false
                val markerList = activity.markers
                if (markerList.size > 0) {
                    // The last entry is the newest marker, so each tap undoes one point.
                    val currentMarker = markerList[markerList.size - 1]
                    AreaCalculatorActivity.removeMarkerPoint(activity, currentMarker)
                } else {
                    val errorMessage = activity.getString(R.string.there_are_no_points_to_delete)
                    if (!errorMessage.isBlank()) {
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
                val lifecycleScope = button.findViewTreeLifecycleOwner()
                lifecycleScope?.lifecycleScope?.launch(Dispatchers.Main) {
                    EnableTextAfterDelayFour(button)
                }
            }

            else -> {

                // Detail branch: shows the total area and the length of each edge of the current
                // polygon.
                button.isEnabled = false


                val context = activity.activityContext
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Area_calc_detail_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Area_calc_detail_click" + "_Event")
                } catch (e: Exception) {
                }

                // Check if the polygon exists
                if (activity.polygon != null) {
                    // A new binding and dialog are built on every tap, and nothing is reused
                    // between openings.
                    val dialogBinding = AreaDetailLayoutBinding.inflate(activity.layoutInflater)

                    // Initialize Dialog
                    val dialog = Dialog(activity.activityContext, R.style.full_width_dialog)
                    // Back presses and taps outside do not dismiss this dialog.
                    dialog.setCancelable(false)

                    activity.setFinishOnTouchOutside(true)
                    dialog.setContentView(dialogBinding.root)

                    dialogBinding.crossBtn.setOnClickListener(
                        DebouncedClickDispatcher(
                            dialogBinding.crossBtn, 2, dialog
                        )
                    )

                    // Set the adapter to RecyclerView
                    dialogBinding.rvPoints.adapter = activity.areaDetailAdapter

                    // The adapter belongs to the activity, so it keeps the list set here after the
                    // dialog closes.
                    activity.polygon?.let { polygon ->
                        val totalArea = activity.calculateArea(polygon.points)
                        // For example, the value from calculateArea is formatted and then the
                        // activity's unit suffix is appended.
                        val formattedArea = AreaCalculatorActivity.formatArea(totalArea) + activity.getUnitSuffix()
                        dialogBinding.allAreaTxt.text = formattedArea

                        val pointAreas = mutableListOf<AreaModel>()
                        // The ring is closed with the first point, so n points give n entries, the
                        // last one the closing edge: with 4 points "1 - 2", "2 - 3", "3 - 4", "4 - 1".
                        val segmentPoints = polygon.points.let { if (it.size > 2 && it.first() != it.last()) it + it.first() else it }
                        for (i in 1 until segmentPoints.size) {
                            val pointLabel = "$i - ${i + 1}"
                            // The factors below assume this length is in metres. For example, a
                            // 100 m edge under "Feet (ft²)" becomes 328.084 before formatting.
                            val segmentArea =
                                AreaUtils.segmentLength(segmentPoints[i - 1], segmentPoints[i])
                            // Each edge is a length: area units show it in their length unit, acre
                            // and hectare in metres.
                            val convertedArea = when (activity.unit) {
                                "Acre (ac)" -> segmentArea
                                "Hectare (ha)" -> segmentArea
                                "Mile (mi²)" -> segmentArea * 0.000621371
                                "Square Yard (yd²)" -> segmentArea * 1.09361
                                "Feet (ft²)" -> segmentArea * 3.28084
                                "Kilometer (km²)" -> segmentArea * 0.001
                                else -> segmentArea // default to meters
                            }

                            // These suffixes must stay in step with the conversion above, or the
                            // labels will name the wrong unit.
                            val formattedSegmentArea =
                                AreaCalculatorActivity.formatArea(convertedArea)
                            // Add suffix for unit appearance based on the unit
                            val unitSuffix = when (activity.unit) {
                                "Acre (ac)" -> "(m)"
                                "Hectare (ha)" -> "(m)"
                                "Mile (mi²)" -> "(mi)"
                                "Square Yard (yd²)" -> "(yd)"
                                "Feet (ft²)" -> "(ft)"
                                "Kilometer (km²)" -> "(km)"
                                else -> "(m)" // Default unit (meters)
                            }

                            // Format the area with unit suffix (like acre, mile)
                            val finalSegmentArea = "$formattedSegmentArea$unitSuffix"
                            // The label is built from the loop index, so with four points the last
                            // entry starts as "4 - 5".
                            pointAreas.add(AreaModel(title = pointLabel, totalArea = finalSegmentArea))
                        }
                        // Relabel the last segment to end at point 1
                        if (pointAreas.isNotEmpty()) {
                            // AreaModel's title is mutable, so the entry is changed in place, and
                            // "4 - 5" becomes "4 - 1".
                            val lastPoint = pointAreas.last()
                            val newPoint = "${pointAreas.size} - 1"
                            lastPoint.title = newPoint
                        }

                        // Items are set only after the whole list is built, so the dialog never
                        // shows a partial list.
                        activity.areaDetailAdapter.setItems(pointAreas)
                    }

                    dialogBinding.shareBtn.setOnClickListener(
                        NorriToClickListener(
                            activity, 2
                        )
                    )

                    // Show the dialog
                    dialog.show()
                } else {
                    // With no polygon, no dialog is built and only the toast appears.
                    val errorMessage = activity.getString(R.string.there_are_no_points_to_delete)
                    if (!errorMessage.isBlank()) {
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
                // The re-enable runs whether or not the dialog opened, so the button is usable
                // again even while the dialog is showing.
                val lifecycleScope = button.findViewTreeLifecycleOwner()
                lifecycleScope?.lifecycleScope?.launch(Dispatchers.Main) {
                    EnableTextAfterDelaySix(button)
                }

            }
        }
    }

}
