/*
 * Closed long range with step 1 that treats first greater than last as empty; all empty ranges
 * compare equal, like the EMPTY constant 1..0.
 */
package app.ranges;

public final class LongRange extends LongProgression {
    public static final LongRange EMPTY = new LongRange(1, 0);

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LongRange) {
            if (isEmpty() && ((LongRange) other).isEmpty()) {
                return true;
            }
            LongRange longRange = (LongRange) other;
            if (this.first == longRange.first && this.last == longRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = -1;
        if (!isEmpty()) {
            // Folds each long to an int by xoring its high and low halves, then combines them as
            // 31*first + last; for example 1..3 gives 34. Empty ranges get -1 to agree with
            // equals.
            hash = (int) ((this.last ^ (this.last >>> 32)) + ((this.first ^ (this.first >>> 32)) * 31));
        }
        return hash;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
