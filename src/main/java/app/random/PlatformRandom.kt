/*
 * Supplies BaseRandom with ThreadLocalRandom, fetched anew on each call so every thread draws from
 * its own generator; both long methods return values in [0, bound).
 */
package app.random

import random.BaseRandom

public class PlatformRandom : BaseRandom() {
    override val Random: java.util.Random get() = java.util.concurrent.ThreadLocalRandom.current()

    override fun nextLongBelow(bound: Long): Long =
        java.util.concurrent.ThreadLocalRandom.current().nextLong(bound)
    override fun nextLongUntil(until: Long): Long =
        java.util.concurrent.ThreadLocalRandom.current().nextLong(0L, until)
}
