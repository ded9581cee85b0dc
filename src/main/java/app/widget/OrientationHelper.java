/*
 * Base class for objects that answer layout bound and offset queries for one orientation. It also
 * declares layout hooks that take an h1.c_2 and a factory for h_2 item specs. Subclasses supply
 * every method.
 */
package app.widget;

import A4.h_2;

public abstract class OrientationHelper {

    /**
     * Set once at construction; CarouselOrientationHelper passes 0 or 1.
     */
    public final int orientation;

    public OrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    public abstract void beginLayout(h1.c_2 target);

    public abstract void endLayout(h1.c_2 target);

    public abstract int getEndBound();

    public abstract int getStartBound();

    public abstract int getEndLimit();

    public abstract int getStartLimit();

    public abstract int getCurrentOffset();

    public abstract void measureChild(h1.c_2 target);

    public abstract void layoutChild(h1.c_2 target);

    public abstract void scrollChild(h1.c_2 target);

    public abstract h_2 createItemSpec(h1.c_2 target);
}
