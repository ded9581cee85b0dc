/*
 * Handles clicks on three other controls of the location screen, chosen by the action code: 0 runs
 * the activity's back handling, 1 logs a history click and asks the interstitial controller to
 * show the history placement, and any other value opens PremiumActivity. Every branch disables the
 * view and re-enables it one second later in a coroutine on the view's lifecycle scope.
 */
package app.location2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import app.delegate.TypedDelegate
import app.ads.AdPlacement
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import config.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyLocationViewListener(
    private val view: View,
    private val activity: MyLocationActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Disable button to prevent double click and re-enable it after a delay
                view.isEnabled = false
                // Back handling is delegated to the activity, so this listener adds only the click
                // guard.
                activity.handleBackPressed()

                // Re-enable button after a delay
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            1 -> {
                //region History
                view.isEnabled = false

                val context = activity.activityContext
                // Logging failures are caught and ignored so that the interstitial request still
                // happens.
                try {
                    val params = Bundle()
                    FirebaseAnalytics.getInstance(context).logEvent("My_loc_hist_click", params)
                    AnalyticsLogger.logEvent(context, "My_loc_hist_click"+"_Event")
                } catch (e: Exception) {
                }

                // Whether a loading dialog is shown comes from AdConfig, and the TypedDelegate
                // built from the activity and 24 receives the interstitial outcome.
                activity.interstitialController.showInterstitial(
                    lookup = AdPlacement.HISTORY_INTER,
                    activity = activity,
                    enableLoadingDialog = AdConfig.historyInterLoadingDialog,
                    launchTag = "my_location_history_click",
                    callback = TypedDelegate(
                        activity,
                        24
                    ),
                )

                // Re-enable button after a delay
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }

            }
            //endregion

            else -> {
                //region Premium View

                view.isEnabled = false
                val context = activity.activityContext
                // Starts the premium screen without any extras.
                activity.startActivity(Intent(context, PremiumActivity::class.java))

                // Re-enable button after a delay
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            //endregion
        }
    }
}
