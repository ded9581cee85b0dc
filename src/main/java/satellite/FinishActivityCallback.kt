/*
 * An ad close listener whose only action is finishing the given activity.
 */
package satellite

import android.app.Activity
import app.ads.AdCloseListener

/**
 * Closes the screen once its back interstitial is done (kind 0: the satellite screen).
 */
class FinishActivityCallback(private val activity: Activity, val kind: Int) : AdCloseListener {
    override fun onAdClosed() {
        activity.finish()
    }
}
