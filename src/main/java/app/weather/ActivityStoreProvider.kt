/*
 * Lazily supplies one of the activity's ViewModel objects, chosen by index: 0 the factory, 1 the
 * store, anything else the creation extras.
 */
package app.weather

import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import kotlin.jvm.internal.Lambda

internal class ActivityStoreProvider(
    private val activity: WeatherActivity,
    private val index: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }

}
