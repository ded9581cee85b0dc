/*
 * Returns the history activity's ViewModel factory when kind is 0, its ViewModel store when 1, and
 * its default creation extras for any other kind.
 */
package gardevik

import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity

class ActivityStoreProvider(
    private val activity: AreaCalculatorHistoryActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
