/*
 * Walks a long progression from first toward last by step, returning boxed or primitive values
 * until the end value has been returned.
 */
package app.ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongProgressionIterator implements Iterator, KMappedMarker {
    public final long end;
    public boolean hasMore;
    public long next;
    public final long step;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = false;
        // There are no elements when the step points away from last; next then starts at last with
        // hasMore false, so the first nextLong throws NoSuchElementException.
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
        return Long.valueOf(nextLong());
    }

    public final long nextLong() {
        long value = this.next;
        // Termination relies on hitting end exactly, and reaching it clears hasMore; for example
        // 5, 7, step 1 yields 5, 6, 7, and a further call throws.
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
