/*
 * An activity result callback for MoreFragment that runs the fragment's permission check again
 * once a launched request returns.
 */
package app.more

import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment

import androidx.activity.result.ActivityResultCallback

class MoreFragmentResultCallback : ActivityResultCallback<Any?> {
    val kind: Int
    val fragment: MoreFragment

    constructor(fragment: MoreFragment, kind: Int) {
        this.kind = kind
        this.fragment = fragment
    }

    override fun onActivityResult(result: Any?) {
        // Both kinds make the same checkPermissions call, and the result value itself is never
        // read.
        when (kind) {
            0 -> {
                fragment.permissionsManager.checkPermissions()
            }

            else -> {
                fragment.permissionsManager.checkPermissions()
            }
        }
    }
}
