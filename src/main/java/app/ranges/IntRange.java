/*
 * Closed int range over the inherited first and last bounds, where any range with first greater
 * than last is empty and all empty ranges are equal.
 */
package app.ranges;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    public final boolean contains(int value) {
        // Checks the bounds only; the step is not consulted.
        return this.first <= value && value <= this.last;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) other;
            if (this.first == intRange.first && this.last == intRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Empty ranges share hash -1 to agree with equals; otherwise 2..5 gives 2*31+5 = 67.
        return isEmpty() ? -1 : (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
