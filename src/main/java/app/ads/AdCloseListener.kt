/*
 * As a fun interface, a lambda supplies onAdClosed, and onLoadingFinished does nothing unless
 * overridden.
 */
package app.ads

/**
 * Told when the ad path a caller waits on has ended, with or without an ad. onClose is the same call under the
 * name the splash uses.
 */
fun interface AdCloseListener {
    fun onAdClosed()

    fun onLoadingFinished() {}

    fun onClose() = onAdClosed()
}
