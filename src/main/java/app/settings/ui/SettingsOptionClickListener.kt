/*
 * Handles taps on settings rows, with the integer action fixed at construction choosing the
 * branch. Action 0 shows an interstitial through the fragment's controller, 1 opens a rating
 * dialog, 2 starts FeedbackActivity, and any other value starts PrivacyActivity. Every branch
 * first disables the layout, then logs the click to Firebase and AnalyticsLogger, then does its
 * work. One second later a coroutine on the main dispatcher re-enables the layout; it runs in the
 * lifecycle scope of the view tree's owner, so it is bound to that owner's lifecycle. Three
 * branches use this package's delay helpers for that wait.
 */
package app.settings.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.feedback.FeedbackActivity
import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment
import compat.RatingDialogBinding
import app.ads.AdPlacement
import config.AdConfig
import analytics.AnalyticsLogger
import app.home.adapter.ClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import callback.FragmentActionCallback

/**
 * One class serves several rows: action picks the branch, and only layout, not the clicked view v,
 * is disabled and re-enabled.
 */
class SettingsOptionClickListener(
    val layout: LinearLayout,
    val fragment: SettingsFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // A disabled view takes no clicks, so a fast double tap runs this branch once
                // within the one-second window.
                layout.isEnabled = false
                val context = fragment.hostActivity
                // Both logging calls share one try, so if the Firebase call throws,
                // AnalyticsLogger is skipped and the error goes no further than this catch.
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Setting_lang_card_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Setting_lang_card_click" + "_Event")
                } catch (e: Exception) {
                    // analytics failures are ignored
                }
                // The loader display follows the settingsLanguageInter flag, and what happens
                // after the ad closes is left to the FragmentActionCallback built here.
                fragment.interstitialController.showAdWithCounters(
                    adIdString = AdPlacement.SETTINGS_LANGUAGE_INTER,
                    showTimeoutActivity = fragment.hostActivity,
                    showLoader = AdConfig.settingsLanguageInter,
                    eventAdPlace = "settings_language_click",
                    adCloseListener = FragmentActionCallback(fragment, 4),
                )
                // With no lifecycle owner on the view tree, no coroutine starts and the layout
                // stays disabled.
                val owner = layout.findViewTreeLifecycleOwner()
                if (owner != null) {
                    owner.lifecycleScope.launch(Dispatchers.Main) { delayedEnableLanguageLayout(layout) }
                }
            }

            1 -> {
                layout.isEnabled = false
                val context = fragment.hostActivity
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Setting_rate_app-click", Bundle())
                    AnalyticsLogger.logEvent(context, "Setting_rate_app-click" + "_Event")
                } catch (e: Exception) {
                    // analytics failures are ignored
                }
                val dialogBinding = RatingDialogBinding.inflate(fragment.layoutInflater)
                val dialog = Dialog(fragment.hostActivity, R.style.MyDialogTheme)
                // Back presses and outside touches cannot dismiss the dialog, so closing it is
                // left to the ClickHandler instances that are given the dialog.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(dialogBinding.root)
                // Star changes on the rating bar go to a RatingChangeListener built from the same
                // binding.
                val ratingListener = RatingChangeListener(dialogBinding, 1)
                dialogBinding.ratingBar.onRatingBarChangeListener = ratingListener
                val positiveButton = dialogBinding.button
                positiveButton.setOnClickListener(ClickHandler(positiveButton, fragment, dialog, 11))
                val laterView = dialogBinding.textView
                laterView.setOnClickListener(ClickHandler(laterView, fragment, dialog, 12))
                dialog.show()
                val owner = layout.findViewTreeLifecycleOwner()
                if (owner != null) {
                    // This is the same one-second re-enable that the helpers perform, written
                    // inline here.
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1_000)
                        layout.isEnabled = true
                    }
                }
            }

            2 -> {
                layout.isEnabled = false
                val context = fragment.hostActivity
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Setting_feedback_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Setting_feedback_click" + "_Event")
                } catch (e: Exception) {
                    // analytics failures are ignored
                }
                // The feedback screen is started from the fragment, with the host activity as the
                // intent's context.
                fragment.startActivity(Intent(context, FeedbackActivity::class.java))
                val owner = layout.findViewTreeLifecycleOwner()
                if (owner != null) {
                    owner.lifecycleScope.launch(Dispatchers.Main) { delayedEnableFeedbackLayout(layout) }
                }
            }

            else -> {
                layout.isEnabled = false
                val context = fragment.hostActivity
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("setting_privacy_policy_click", Bundle())
                    AnalyticsLogger.logEvent(context, "setting_privacy_policy_click" + "_Event")
                } catch (e: Exception) {
                    // analytics failures are ignored
                }
                // Any action other than 0, 1 or 2, for example 3 or -1, reaches this branch and
                // opens the privacy screen.
                fragment.startActivity(Intent(context, PrivacyActivity::class.java))
                val owner = layout.findViewTreeLifecycleOwner()
                if (owner != null) {
                    owner.lifecycleScope.launch(Dispatchers.Main) { delayedEnableRateLayout(layout) }
                }
            }
        }
    }
}
