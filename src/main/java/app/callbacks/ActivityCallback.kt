/*
 * Ad-close callback that performs a screen transition once an interstitial ends. The caller passes
 * the current activity as Any, and kind selects both the type it must have and the screen to open.
 */
package app.callbacks

import android.content.Intent
import app.ads.AdCloseListener
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity

/**
 * Runs once the interstitial is closed or skipped. kind 5 opens the language screen from settings;
 * any other kind opens settings from home.
 */
class ActivityCallback(val activity: Any, val kind: Int) : AdCloseListener {
    override fun onAdClosed() {
        when (kind) {
            5 -> {
                val settings = activity as SettingsActivity
                settings.startActivity(Intent(settings, LanguageActivity::class.java))
            }
            else -> {
                // For every kind except 5, the activity must be a HomeActivity, otherwise this
                // cast throws ClassCastException.
                val home = activity as HomeActivity
                home.startActivity(Intent(home, SettingsActivity::class.java))
            }
        }
    }
}
