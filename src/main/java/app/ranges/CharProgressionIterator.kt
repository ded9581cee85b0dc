package app.ranges

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
public class CharProgressionIterator(
    first: Char,
    val last: Char,
    val step: Int
) : Iterator<Char> {
    var hasNext: Boolean = if (step > 0) first <= last else first >= last
    var next: Int = if (hasNext) first.code else last.code

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // On an empty progression, next starts at last with hasNext false, so the first next()
        // call throws NoSuchElementException.
        if (value == last.code) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
