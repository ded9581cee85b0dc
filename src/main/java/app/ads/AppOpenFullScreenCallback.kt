/*
 * Handles the end of an app-open ad. When the ad is dismissed or fails to show, it drops the
 * manager's ad, clears AdConfig.isAppOpenShowing, closes the loading dialog and runs
 * dismissCallback. When the ad shows, it sets the flag. That flag is what stops
 * AppOpenManager.showAdIfAvailable from starting a second ad.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import config.AdConfig

class AppOpenFullScreenCallback(
    private val manager: AppOpenManager,
    private val activity: Activity,
    private val dismissCallback: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        manager.appOpenAd = null
        AdConfig.isAppOpenShowing = false

        try {
            // Any error from closing the dialog is swallowed, so the cleanup after it still runs.
            manager.progressDialog?.dismiss(activity)
        } catch (_: Exception) {
        }

        dismissCallback.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)

        try {
            manager.progressDialog?.dismiss(activity)
        } catch (_: Exception) {
        }

        manager.appOpenAd = null
        dismissCallback.invoke()

        AdConfig.isAppOpenShowing = false
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdConfig.isAppOpenShowing = true
    }
}
