/*
 * Holds up to maxSize spare objects (256 by default) as a stack: slots below size hold pooled
 * objects and the rest are null. acquire pops the most recently released object, or returns null
 * when the pool is empty.
 */
package app.pool

class ObjectPool(maxSize: Int) {

    val items: Array<Any?>
    var size = 0

    constructor() : this(256)

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    fun acquire(): Any? {
        if (size > 0) {
            val index = size - 1
            val result = items[index]
            items[index] = null
            size = index
            return result
        }
        return null
    }

    fun release(holder: Any) {
        if (size < items.size) {
            // When the pool is full, the holder is dropped without notice.
            items[size++] = holder
        }
    }

    fun releaseUnique(instance: Any): Boolean {
        var contains = false
        // Identity scan of the filled slots: a duplicate throws IllegalStateException, and a full
        // pool returns false.
        for (i in 0 until size) if (items[i] === instance) {
            contains = true
            break
        }
        check(!contains) { "Already in the pool!" }
        if (size < items.size) {
            items[size++] = instance
            return true
        }
        return false
    }
}
