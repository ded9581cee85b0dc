/*
 * Forwards an activity result from a settings screen to that screen's permissions manager.
 */
package app.settings.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment

/**
 * Kind 0 serves SettingsActivity, any other kind SettingsFragment. The result value is ignored;
 * like the other result callbacks of the screens, a returning result re-runs the permission check.
 */
class UnitPickerCallback(private val host: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // host is cast by kind, so a kind that does not match host's class throws
        // ClassCastException on the first result, for example kind 0 with a SettingsFragment host.
        when (kind) {
            0 -> (host as SettingsActivity).permissionsManager.checkPermissions()
            else -> (host as SettingsFragment).permissionsManager.checkPermissions()
        }
    }
}
