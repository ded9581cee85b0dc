/*
 * Turns a confirmed name into a stored area. It reads the current polygon from the area calculator
 * screen and formats its area with the screen's unit suffix. It then sends an InsertArea action to
 * that screen's view model.
 */
package app.callbacks

import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import gardevik.InsertArea
import kotlin.jvm.internal.Ref

/**
 * The save-name dialog's callback (kind 1: the area calculator). Saves the drawn area under the typed name; an edit
 * opened from history keeps its id, so the stored row is replaced.
 */
class InputCallback(private val kind: Int, private val host: Any, private val idHolder: Ref.LongRef) : (String) -> Unit {
    override fun invoke(name: String) {
        // host must be an AreaCalculatorActivity, or this cast throws.
        val activity = host as AreaCalculatorActivity
        // If there is no polygon, the callback returns and nothing is saved.
        val points = activity.polygon?.points ?: return
        val area = AreaCalculatorActivity.formatArea(activity.calculateArea(points)) + " " + activity.getUnitSuffix()
        // -1 is mapped to 0; for example, an idHolder of -1 gives id 0, and an idHolder of 7 gives
        // id 7.
        val id = if (idHolder.element == -1L) 0L else idHolder.element
        // The points are copied into a new ArrayList before they go into the model.
        activity.viewModel.handleAction(InsertArea(AreaModel(id = id, title = name, totalArea = area, areaLatLngList = ArrayList(points))))
    }
}
