/*
 * Answers OrientationHelper's bound and offset queries from a CarouselLayoutManager. Mode 0 gives
 * one set of answers and every other mode gives another. The values are read live from the
 * manager's fields and methods on each call, so they follow the manager's current state.
 */
package app.widget;

import b1.W_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientationHelper extends OrientationHelper {
    public final int mode;
    public final CarouselLayoutManager layoutManager;

    public CarouselOrientationHelper(CarouselLayoutManager carouselLayoutManager, int i) {
        // Mode 1 maps to orientation 0, and any other mode, including 0, maps to orientation 1.
        super(i == 1 ? 0 : 1);
        this.mode = i;
        this.layoutManager = carouselLayoutManager;
    }

    @Override // app.widget.OrientationHelper
    public final int getEndBound() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.o;
            default:
                W_2 manager = this.layoutManager;
                // The end bound is o less D(); for example, o = 1000 and D() = 40 give 960.
                return manager.o - manager.D();
        }
    }

    @Override // app.widget.OrientationHelper
    public final int getStartBound() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.E();
            default:
                return 0;
        }
    }

    @Override // app.widget.OrientationHelper
    public final int getEndLimit() {
        switch (this.mode) {
            case 0:
                W_2 manager = this.layoutManager;
                // The end limit is n less F() in mode 0, but plain n in other modes.
                return manager.n - manager.F();
            default:
                return this.layoutManager.n;
        }
    }

    @Override // app.widget.OrientationHelper
    public final int getStartLimit() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // The start limit is n when D0() is true, otherwise 0, so this mode can report a
                // start limit at the far end.
                return carouselLayoutManager.D0() ? carouselLayoutManager.n : 0;
        }
    }

    @Override // app.widget.OrientationHelper
    public final int getCurrentOffset() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.G();
        }
    }
}
