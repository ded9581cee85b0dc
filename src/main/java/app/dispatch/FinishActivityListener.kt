/*
 * Ad-close callback that finishes the held activity once the ad closes; kind is stored but never
 * read here.
 */
package app.dispatch

import android.app.Activity
import app.ads.AdCloseListener

/**
 * Closes the screen once its back interstitial is done (kind 25: the famous places screen).
 */
class FinishActivityListener(private val activity: Activity, val kind: Int) : AdCloseListener {
    override fun onAdClosed() {
        activity.finish()
    }
}
