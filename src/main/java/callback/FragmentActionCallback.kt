/*
 * Starts LanguageActivity from the fragment when the ad step reports closed, whatever kind holds.
 */
package callback

import android.content.Intent
import app.ads.AdCloseListener
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment

/**
 * Runs once the interstitial is closed or skipped. kind 4 opens the language screen from the
 * settings fragment.
 */
class FragmentActionCallback(val fragment: SettingsFragment, val kind: Int) : AdCloseListener {
    override fun onAdClosed() {
        // requireContext throws IllegalStateException if the fragment is no longer attached by
        // then.
        fragment.startActivity(Intent(fragment.requireContext(), LanguageActivity::class.java))
    }
}
