/*
 * Stores an ascending long progression with step fixed at 1 and hands iteration to
 * LongProgressionIterator.
 */
package app.ranges;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class LongProgression implements Iterable, KMappedMarker {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long start, long endInclusive) {
        this.first = start;
        if (start < endInclusive) {
            // Align the last element onto the progression with step 1
            long endRemainder = endInclusive % 1L;
            long endMod = endRemainder < 0L ? endRemainder + 1L : endRemainder;
            long startRemainder = start % 1L;
            long difference = (endMod - (startRemainder < 0L ? startRemainder + 1L : startRemainder)) % 1L;
            // Every remainder modulo 1 is 0, so difference is 0 and the end stays as given; for
            // example 3..7 keeps last 7. Ends at or below start skip this block.
            endInclusive -= difference < 0L ? difference + 1L : difference;
        }
        this.last = endInclusive;
        this.step = 1L;
    }

    @Override
    public final Iterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
