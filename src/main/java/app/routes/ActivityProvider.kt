package app.routes

import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity

class ActivityProvider(private val activity: HistoryRouteFinderActivity, private val type: Int) :
    () -> Any {
    /**
     * 0 returns activity.r(), 1 the ViewModelStore, and any other type the default creation
     * extras.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                activity.r()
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
