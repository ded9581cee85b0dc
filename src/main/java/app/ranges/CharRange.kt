package app.ranges

/**
 * A range of values of type `Char`.
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    companion object {
        init {
            // An empty range is built when the class is initialized; it is not kept.
            CharRange(1.toChar(), 0.toChar())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            // All empty ranges are equal to each other, whatever their bounds.
            return (first > last && other.first > other.last) ||
                    (first == other.first && last == other.last)
        }
        return false
    }

    override fun hashCode(): Int {
        // Empty ranges share -1 so that equal empty ranges hash alike; 'a'..'b' gives 31 * 97 + 98
        // = 3105.
        return if (first > last) -1 else (31 * first.code + last.code)
    }

    override fun toString(): String = "$first..$last"
}
