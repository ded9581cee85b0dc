package app.support

import android.content.Context
import com.soltezo.finder.planner.gss.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the app context and the weather server settings: its base URL and its key (payload).
 */
class SwitchableHolder(val target: Any) {
    val baseUrl = MutableStateFlow((target as Context).getString(R.string.weather_base_url))
    val payload = MutableStateFlow((target as Context).getString(R.string.weather_api_key))
}
