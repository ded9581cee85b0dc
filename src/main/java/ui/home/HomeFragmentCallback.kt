package ui.home

import com.soltezo.finder.planner.gss.ui.home.HomeFragment
import androidx.activity.result.ActivityResult as ResultData
import androidx.activity.result.ActivityResultCallback

class HomeFragmentCallback(
    private val fragment: HomeFragment,
    private val callbackId: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(data: Any?) {
        // Id 0 expects a Map and any other id a ResultData. A wrong type throws ClassCastException
        // before the handler runs.
        when (callbackId) {
            0 -> {
                val resultMap = data as Map<*, *>
                fragment.permissionsManager.checkPermissions()
            }
            else -> {
                val resultData = data as ResultData
                fragment.permissionsManager.checkPermissions()
            }
        }
    }
}
