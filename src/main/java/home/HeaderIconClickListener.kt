/*
 * Routes a header icon tap by kind. Kind 0 opens PremiumActivity at once; any other kind goes
 * through the interstitial controller, and SettingsActivity opens from the close listener. The
 * view, activity and kind are fixed at construction, so one listener serves one icon.
 */
package home

import android.content.Intent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.AdCloseListener
import app.ads.AdPlacement
import app.binding.EnableViewCoroutine
import com.soltezo.finder.planner.gss.MainActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import config.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The main screen's header icons: kind 0 opens the premium screen, kind 1 the settings screen
 * after the settings interstitial.
 */
class HeaderIconClickListener(
    val view: View,
    val activity: MainActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Disabling the icon first stops a second tap from starting PremiumActivity twice.
                view.isEnabled = false
                activity.startActivity(Intent(activity.activityContext, PremiumActivity::class.java))
                // EnableViewCoroutine runs on the main dispatcher in the view tree's lifecycle
                // scope, so it ends when that owner's scope does; if the view has no lifecycle
                // owner, nothing is launched.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(view))
            }
            else -> activity.interstitialController.showAdWithCounters(
                AdPlacement.SETTINGS_INTER,
                activity,
                AdConfig.settingsInterEnabled,
                "settings_click",
                AdCloseListener { activity.startActivity(Intent(activity.activityContext, SettingsActivity::class.java)) }
            )
        }
    }
}
