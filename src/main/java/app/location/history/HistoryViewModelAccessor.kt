/*
 * Returns one piece of the activity's view-model plumbing when invoked. kind 0 yields the default
 * ViewModelProvider factory, 1 the ViewModelStore, and any other value the default creation
 * extras.
 */
package app.location.history

import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import kotlin.jvm.internal.Lambda

class HistoryViewModelAccessor(val owner: HistoryMyLocationActivity, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val i = this.owner
        return when (kind) {
            0 -> i.getDefaultViewModelProviderFactory()
            1 -> i.getViewModelStore()
            else -> i.getDefaultViewModelCreationExtras()
        }
    }
}
