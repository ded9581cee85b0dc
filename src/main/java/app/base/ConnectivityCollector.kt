/*
 * ConnectivityObserver calls this for each connectivity value, and a newer value can cancel a call
 * part-way through. Online values can repeat, so each online step is guarded by a flag.
 */
package app.base

import android.util.Log
import config.AdConfig
import app.ads.AdEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * On true, sets up ads, asks for consent if still pending and closes the loading dialog. On false,
 * runs ShowOfflineDialogTask on the main thread.
 */
class ConnectivityCollector(private val activity: BaseActivity) :
    suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {

        if (value) {

            // initialize sets this flag, so only the first online value starts the SDK.
            if (!AdConfig.initialized) {
                AdEventListener.initialize(null, activity)
            }

            // Runs on every online value until both flags are true, so consent can be requested
            // more than once.
            if (!AdConfig.consentChecked || !AdConfig.consentObtained) {
                BaseActivity.requestConsent(activity)
            }

            // Checking the flag first means a repeated online value does not dismiss twice.
            if (activity.loadingShowing) {
                activity.loadingDialog?.dismiss()
                activity.loadingShowing = false
            }


        } else {

            // These screens handle the offline state themselves
            if (activity.screenName != "language_activity"
                && activity.screenName != "SplashActivity"
                && activity.screenName != "premium_activity"
                && activity.screenName != "feedback_activity"
            ) {

                Log.d("cvv", "activity name: ${activity.screenName}")

                // Skips an activity that is finishing or destroyed, so nothing runs against a
                // screen that is going away.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The switch to the main thread is a suspension point, where collectLatest can
                    // cancel this step when a newer value arrives.
                    withContext(Dispatchers.Main, ShowOfflineDialogTask(activity))
                }
            }
        }
    }
}
