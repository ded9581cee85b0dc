/*
 * Supplies BaseRandom with the value read from seedThreadLocal on every access, cast to
 * java.util.Random.
 */
package random

import common.SelectorThreadLocal
import java.util.Random

class ThreadLocalRandomSource : BaseRandom() {
    @JvmField
    val seedThreadLocal = SelectorThreadLocal(6)
    override val random: Random
        get() = seedThreadLocal.get() as Random
}
