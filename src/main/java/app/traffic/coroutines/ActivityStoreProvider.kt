/*
 * Returns a lambda that, when invoked, yields the activity's view model factory for mode 0, its
 * store for 1, otherwise creation extras.
 */
package app.traffic.coroutines

import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity

fun ActivityStoreProvider(activity: LiveTrafficActivity, mode: Int) = {
    when (mode) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
