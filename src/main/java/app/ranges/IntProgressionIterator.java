/*
 * Walks an int progression from first toward last by step, yielding values until the end value has
 * been returned.
 */
package app.ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int end;
    public boolean hasMore;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements = false;
        // The iterator is empty when the step points away from last; next then starts at last with
        // hasMore false, so nextInt throws at once.
        if (step > 0 ? first <= last : first >= last) {
            hasElements = true;
        }
        this.hasMore = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int value = this.next;
        // Stops only by matching end exactly, so last must be reachable from first in whole steps;
        // for example 1, 3, step 1 yields 1, 2, 3 and then clears hasMore.
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
