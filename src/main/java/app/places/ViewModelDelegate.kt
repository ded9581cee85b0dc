/*
 * Returns a view model piece from the activity by action: 0 gives the default factory, 1 the view
 * model store, and anything else the default creation extras.
 */
package app.places

import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity

class ViewModelDelegate(
  private val activity: StreetViewActivity,
  private val action: Int
) : () -> Any? {
  override fun invoke(): Any? {
    return when (action) {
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
