package app.binding

import com.soltezo.finder.planner.gss.HomeActivity
import result.ResultCallback

class ResultObserver(
    val activity: HomeActivity,
    val kind: Int
) : ResultCallback {
    /**
     * The result value is ignored. Only the fact that a result arrived matters.
     */
    override fun onResult(result: Any?) {
        val b = activity
        // Both the permission result map and the activity result lead to a re-check
        when (kind) {
            0 -> b.permissionManager().checkPermissions()
            else -> b.permissionManager().checkPermissions()
        }
    }
}
