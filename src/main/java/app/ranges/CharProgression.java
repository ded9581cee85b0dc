/*
 * Stores an ascending char progression with step fixed at 1 and hands iteration to
 * CharProgressionIterator with those bounds.
 */
package app.ranges;

import kotlin.internal.ProgressionUtilKt;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class CharProgression implements Iterable, KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char first, char last) {
        this.first = first;
        // With step 1 every end is reachable, so the computed last element equals the given last.
        this.last = (char) ProgressionUtilKt.getProgressionLastElement(first, last, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
