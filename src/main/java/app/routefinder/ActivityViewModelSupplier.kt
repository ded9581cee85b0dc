/*
 * Wraps a RouteFinderActivity as a no-argument function whose result is re-read from the activity
 * on every call, picking the accessor by the fixed index.
 */
package app.routefinder

import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity

// Supplies the activity's view model providers, chosen by index
class ActivityViewModelSupplier(
    private val activity: RouteFinderActivity,
    private val index: Int
): () -> Any? {
    override fun invoke(): Any? {
        // Indexes 0 and 3 return the factory and 1 and 4 return the store; 2, anything from 5 up
        // and every negative index fall to the creation extras.
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
