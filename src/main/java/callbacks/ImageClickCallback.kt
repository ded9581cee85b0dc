/*
 * As a fun interface it accepts a Kotlin lambda taking the position.
 */
package callbacks

/**
 * Receives the position of a tapped image row.
 */
fun interface ImageClickCallback {
    operator fun invoke(position: Int)
}
