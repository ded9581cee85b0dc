/*
 * Function object that returns one of the activity's view-model pieces each time it is invoked,
 * chosen once by kind at construction.
 */
package app.location2

import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity

class MyLocationViewModelAccessor(
    private val activity: MyLocationActivity,
    private val kind: Int
) : () -> Any {

    /**
     * kind selects the result: 0 the factory, 1 the store, anything else the creation extras.
     */
    override operator fun invoke(): Any {
        // Any kind other than 0 or 1 falls to else; for example, kind 7 returns the creation
        // extras.
        return when (kind) {
            0 -> activity.viewModelFactory()
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
