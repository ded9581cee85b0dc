/*
 * Implements d_2's random operations by forwarding each one to an abstract java.util.Random that
 * subclasses supply.
 */
package random

import java.util.Random
import random.d_2

abstract class BaseRandom : d_2() {
    abstract val random: Random

    /**
     * Returns the top bitCount bits of nextInt, so bitCount 8 gives 0..255. The mask (-bitCount
     * shr 31) is all ones for positive counts and zero otherwise, so bitCount 0 yields 0 even
     * though ushr 32 shifts by nothing.
     */
    final override fun a(bitCount: Int): Int =
            random.nextInt() ushr (32 - bitCount) and (-bitCount shr 31)

    final override fun d(): Int =
            random.nextInt()

    final override fun e(): Long =
            random.nextLong()

    final override fun b(array: ByteArray) {
        random.nextBytes(array)
    }
}
