/*
 * Supplies one view-model source of a HistoryRouteFinderActivity, chosen by type, as a no-argument
 * function value.
 */
package app.routes

import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity

class ActivityStoreProvider(private val activity: HistoryRouteFinderActivity, private val type: Int) :
    () -> Any {
    /**
     * 0 returns the default factory, 1 the ViewModelStore, and any other type the default creation
     * extras.
     */
    override fun invoke(): Any {
        // Each call reads the activity afresh and returns Any, so the caller must cast to the
        // piece its type selects.
        return when (type) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }

            1 -> {
                activity.viewModelStore
            }

            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
