/*
 * Exposes an enum's constant array as a read-only list whose membership and index lookups read the
 * slot at each constant's ordinal instead of scanning.
 */
package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    EnumEntries<T>, AbstractList<T>(), Serializable {

    override val size: Int
        get() = entries.size

    override operator fun contains(element: T): Boolean {
        // Check by identity
        return entries.getOrNull(element.ordinal) === element
    }

    override operator fun get(index: Int): T {
        val size = entries.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    /**
     * The ordinal is accepted only if that same constant sits at that slot; a constant absent from
     * the array gives -1.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Only the ordinal slot is ever checked, so first and last index always match.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

}
