/*
 * Zero-argument function that returns a view-model part of the activity chosen by index: 0 gives
 * the factory, 1 the store, and any other value the default creation extras.
 */
package app.places

import com.soltezo.finder.planner.gss.ui.street_view.StreetViewSubActivity
import kotlin.jvm.internal.Lambda

class ViewModelAccessor(
    val activity: StreetViewSubActivity,
    val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.viewModelFactory()
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
