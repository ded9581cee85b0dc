package app.binding

import com.soltezo.finder.planner.gss.HomeActivity
import androidx.activity.result.ActivityResultCallback

class ResultObserver(
    val activity: HomeActivity,
    val kind: Int
) : ActivityResultCallback<Any?> {
    /**
     * The result value is ignored. Only the fact that a result arrived matters.
     */
    override fun onActivityResult(result: Any?) {
        val b = activity
        // Both the permission result map and the activity result lead to a re-check
        when (kind) {
            0 -> b.permissionsManager.checkPermissions()
            else -> b.permissionsManager.checkPermissions()
        }
    }
}
