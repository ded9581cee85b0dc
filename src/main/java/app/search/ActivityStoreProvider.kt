package app.search

import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity

// Supplies the factory, the store or the creation extras of the activity's view model, chosen by providerType.
class ActivityStoreProvider(
    private val activity: FamousPlacesActivity,
    private val providerType: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // 0 returns the view model factory, 1 the view model store, and any other value the creation extras.
        return when (providerType) {
            0 -> activity.viewModelProviderFactory()
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
