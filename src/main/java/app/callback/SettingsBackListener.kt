/*
 * Ad-close callback for the settings screen; however the ad ends, finish() is the only action
 * taken.
 */
package app.callback

import app.ads.AdCloseListener
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity

/**
 * Runs once the settings back interstitial is closed or skipped: the settings screen closes.
 */
class SettingsBackListener(val activity: SettingsActivity) : AdCloseListener {
    override fun onAdClosed() {
        activity.finish()
    }
}
