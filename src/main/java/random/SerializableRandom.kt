/*
 * Each override forwards its call unchanged to d_2.b and keeps no state of its own. As a result,
 * every instance draws from that one shared source.
 */
package random

import java.io.Serializable
import random.d_2

class SerializableRandom : d_2(), Serializable {
    override fun a(bitCount: Int): Int =
            d_2.b.a(bitCount)

    override fun b(array: ByteArray) {
        d_2.b.b(array)
    }

    /**
     * d_2.b.c works on array in place, and the same array is then returned to the caller.
     */
    override fun c(index: Int, array: ByteArray): ByteArray {
        d_2.b.c(index, array)
        return array
    }

    override fun d(): Int =
            d_2.b.d()

    override fun e(): Long =
            d_2.b.e()

    override fun g(bound: Long): Long =
            d_2.b.g(bound)

    override fun f(bound: Long): Long =
            throw NullPointerException()
}
