/*
 * Clears the manager's timeoutActive flag, then asks it to preload an interstitial for the stored
 * activity with the stored show choice.
 */
package ads

import android.app.Activity
import app.ads.InterstitialManager

/**
 * Run when the splash comes back with a load pending: the cached ad is shown if there is one, else the caller is
 * released.
 */
class ResumeTask(
    private val manager: InterstitialManager,
    private val activity: Activity,
    private val showInterstitial: Boolean
) : Runnable {
    override fun run() {
        manager.timeoutActive = false
        manager.preloadAd(showInterstitial, activity)
    }
}
