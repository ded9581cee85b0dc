/*
 * Single-method row callback; item and action arrive untyped and may be null.
 */
package app.callbacks

/**
 * Receives a list row's action: its position, its item and the action name ("Delete", "Share",
 * "Navigate").
 */
interface AreaActionListener {
    fun onItemAction(position: Int, item: Any?, action: Any?)
}
