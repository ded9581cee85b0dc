/*
 * Only onReplaced has a default, an empty body, so implementers supply the other two.
 */
package app.ads2

/**
 * Told what became of a native request: an ad arrived, none will come, or another callback took over.
 */
interface AdLoadCallback {
    fun onAdLoaded()

    fun onAdUnavailable()

    fun onReplaced() {}
}
