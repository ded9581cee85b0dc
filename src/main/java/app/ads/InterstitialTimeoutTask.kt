/*
 * Each kind checks and clears its own manager flag first, so a task that fires after that path has
 * ended returns without touching the dialog or the listener.
 */
package app.ads

/**
 * Kind 1 ends a load that has not answered in time; kind 2 ends the splash wait. Either way the loading dialog goes
 * and the caller is released.
 */
class InterstitialTimeoutTask(private val manager: InterstitialManager, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            if (!manager.loadingInProgress) return
            manager.loadingInProgress = false
        } else {
            if (!manager.timeoutActive) return
            manager.timeoutActive = false
        }
        // A failing dismiss is swallowed so the listener is still told.
        try {
            manager.loadingDialog?.dismiss(null)
        } catch (_: Exception) {
        }
        manager.closeListener?.onAdClosed()
    }
}
