package ui.home

import com.soltezo.finder.planner.gss.ui.home.HomeFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class HomeFragmentCallback(
    private val fragment: HomeFragment,
    private val callbackId: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(data: Any?) {
        // Id 0 expects a Map and any other id an ActivityResult. A wrong type throws ClassCastException
        // before the handler runs.
        when (callbackId) {
            0 -> {
                val resultMap = data as Map<*, *>
                fragment.permissionsManager.checkPermissions()
            }
            else -> {
                val resultData = data as ActivityResult
                fragment.permissionsManager.checkPermissions()
            }
        }
    }
}
