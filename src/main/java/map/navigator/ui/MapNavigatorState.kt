/*
 * Immutable navigator state with one address string, changed through copy.
 */
package map.navigator.ui

data class MapNavigatorState(
    val address: String,
)
