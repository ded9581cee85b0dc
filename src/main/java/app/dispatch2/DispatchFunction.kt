/*
 * Wraps a no-argument block as a function object; invoking it only runs that block.
 */
package app.dispatch2

/**
 * Runs the wrapped block when invoked. kind tells the call sites apart: 5 opens a home tile, 16
 * runs the interstitial step of a home shortcut.
 */
class DispatchFunction(val target: () -> Unit, val kind: Int) : () -> Unit {

    override fun invoke() = target()
}
