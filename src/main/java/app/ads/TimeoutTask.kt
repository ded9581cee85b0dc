/*
 * Tells the manager's close listener, if one is set, that the wait is over, for either kind.
 */
package app.ads

/**
 * The splash fallback: when no interstitial was tried, or it has ended, the waiting screen is released.
 */
class TimeoutTask(private val manager: InterstitialManager, private val kind: Int) : Runnable {
    override fun run() {
        manager.closeListener?.onAdClosed()
    }
}
