package callbacks

/**
 * Receives the position of a tapped image row.
 */
fun interface DispatchCallback {
    operator fun invoke(position: Int)
}
