/*
 * Handles taps on the settings screen's rows, and a fixed action code picks the behaviour. Each
 * branch disables the row's layout and logs a click event to Firebase Analytics and to
 * AnalyticsLogger. It then opens the language interstitial, the rating dialog, the feedback screen
 * or the privacy screen. Finally it schedules the layout to be enabled again one second later on
 * the view tree's lifecycle scope.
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
import com.soltezo.finder.planner.gss.ui.feedback.FeedbackActivity
import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import config.AdConfig
import app.ads.AdPlacement
import analytics.AnalyticsLogger
import app.callbacks.ActivityCallback
import app.home.adapter.ClickHandler
import compat.RatingDialogBinding

/**
 * The view passed to onClick is not used. The layout given here is the one that is disabled and
 * later enabled again.
 */
class SettingsClickListener(
    private val layout: LinearLayout,
    private val activity: SettingsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Codes 0, 1 and 2 pick language, rating and feedback, and any other value, negatives
        // included, falls through to the privacy policy.
        when (action) {
            0 -> {
                val layout = layout
                // A disabled view does not deliver clicks, so a second tap cannot start the action
                // again until the delayed task enables the row.
                layout.isEnabled = false
                val activity = activity
                val context = activity.activityContext
                // Both loggers share one try block, so if Firebase throws, AnalyticsLogger is
                // skipped for this tap. The second logger gets the same name with an "_Event"
                // suffix.
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Setting_lang_card_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Setting_lang_card_click" + "_Event")
                } catch (e: Exception) {
                    // Analytics errors are ignored.
                }
                // The language placement, its AdConfig settings, a click tag and ActivityCallback
                // code 5 are passed together to the interstitial controller.
                activity.interstitialController.show(
                    AdPlacement.SETTINGS_LANGUAGE_INTER,
                    activity.activityContext,
                    AdConfig.languageInterConfig,
                    "settings_language_click",
                    ActivityCallback(activity, 5)
                )
                // If the layout has no lifecycle owner in its view tree, no task is scheduled and
                // the row stays disabled. The task runs in lifecycleScope, so it is cancelled if
                // the owner is destroyed within the second.
                val owner = layout.findViewTreeLifecycleOwner()
                if (owner != null) {
                    val scope = owner.lifecycleScope
                    scope.launch(Dispatchers.Main) {
                        EnableLanguageLayoutTask(layout).run()
                    }
                }
            }

            1 -> {
                val layout = layout
                layout.isEnabled = false
                val activity = activity
                val context = activity.activityContext
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Setting_rate_app-click", Bundle())
                    AnalyticsLogger.logEvent(context, "Setting_rate_app-click" + "_Event")
                } catch (e: Exception) {
                    // Analytics errors are ignored.
                }
                // The rating dialog is built from a fresh binding each time, so no dialog state
                // carries over between taps.
                val dialogBinding =
                    RatingDialogBinding.inflate(activity.getLayoutInflater())
                // The second argument is the dialog's theme resource id.
                val dialog = Dialog(activity.activityContext,
                    2132082987
                )
                // Back presses and outside taps are both blocked, so closing the dialog is left to
                // the handlers attached below.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(dialogBinding.root)
                // RatingChangeListener with code 0 is given the dialog's binding so it can react
                // to star changes.
                dialogBinding.ratingBar.setOnRatingBarChangeListener(RatingChangeListener(dialogBinding, 0))
                // The button and the text view share ClickHandler and are told apart only by codes
                // 9 and 10. Each also receives the activity and the dialog.
                dialogBinding.button.setOnClickListener(
                    ClickHandler(
                        dialogBinding.button,
                        activity,
                        dialog,
                        9
                    )
                )
                dialogBinding.textView.setOnClickListener(
                    ClickHandler(
                        dialogBinding.textView,
                        activity,
                        dialog,
                        10
                    )
                )
                dialog.show()
                // The row is enabled again after one second even if the dialog is still open.
                val owner = layout.findViewTreeLifecycleOwner()
                if (owner != null) {
                    owner.lifecycleScope
                        .launch(Dispatchers.Main) {
                            EnableLayoutTask(layout).run()
                        }
                }
            }

            // Follows the same disable, log and re-enable steps, but opens FeedbackActivity with
            // an explicit intent.
            2 -> {
                val layout = layout
                layout.isEnabled = false
                val activity = activity
                val context = activity.activityContext
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Setting_feedback_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Setting_feedback_click" + "_Event")
                } catch (e: Exception) {
                    // Analytics errors are ignored.
                }
                activity.startActivity(
                    Intent(
                        activity.activityContext,
                        FeedbackActivity::class.java
                    )
                )
                val owner = layout.findViewTreeLifecycleOwner()
                if (owner != null) {
                    owner.lifecycleScope
                        .launch(Dispatchers.Main) {
                            EnableLayoutTask(layout).run()
                        }
                }
            }

            else -> {
                // Every action code other than 0, 1 and 2 ends here and opens the privacy policy
                // screen.
                val layout = layout
                layout.isEnabled = false
                val activity = activity
                val context = activity.activityContext
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("setting_privacy_policy_click", Bundle())
                    AnalyticsLogger.logEvent(context, "setting_privacy_policy_click" + "_Event")
                } catch (e: Exception) {
                    // Analytics errors are ignored.
                }
                // The launch is requested first and the re-enable is scheduled right after, so the
                // one second counts from the tap, not from the new screen appearing.
                activity.startActivity(
                    Intent(
                        activity.activityContext,
                        PrivacyActivity::class.java
                    )
                )
                val owner = layout.findViewTreeLifecycleOwner()
                if (owner != null) {
                    owner.lifecycleScope
                        .launch(Dispatchers.Main) {
                            EnableLayoutTask(layout).run()
                        }
                }
            }
        }
    }
}
