/*
 * A smooth scroller built on G_2 whose behaviour depends on mode and on the owner it is given. In
 * mode 0 the owner must be a CarouselLayoutManager, and b, c and f return fixed results. In mode 1
 * the owner must be a K_2, and the scroller sets its own speed, caps e and works out snap
 * distances in h. Every other case defers to the superclass.
 */
package app.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import b1.G_2;
import b1.K_2;
import b1.g0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends G_2 {
    public final int mode;
    public final Object owner;

    public CarouselSmoothScroller(int mode, Context context, Object owner) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }

    @Override // b1.G_2
    public int b(View view, int viewStart) {
        switch (this.mode) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                return 0;
            default:
                return super.b(view, viewStart);
        }
    }

    @Override // b1.G_2
    public int c(View view, int snapPreference) {
        switch (this.mode) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                return 0;
            default:
                return super.c(view, snapPreference);
        }
    }

    @Override // b1.G_2
    public float d(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 1:
                // Speed scales inversely with screen density; for example, 400 dpi gives 100 / 400
                // = 0.25.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }

    @Override // b1.G_2
    public int e(int dx) {
        switch (this.mode) {
            case 1:
                // Any value from the superclass above 100 is clamped to 100.
                return Math.min(100, super.e(dx));
            default:
                return super.e(dx);
        }
    }

    @Override // b1.G_2
    public PointF f(int targetPosition) {
        switch (this.mode) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                return null;
            default:
                return super.f(targetPosition);
        }
    }

    @Override // b1.G_2
    public void h(View view, g0_2 action) {
        switch (this.mode) {
            case 1:
                // Mode 1 requires the owner to be a K_2; the distances come from its b method,
                // using the layout manager of its a field.
                K_2 snapHelper = (K_2) this.owner;
                int[] distances = snapHelper.b(snapHelper.a.getLayoutManager(), view);
                int dx = distances[0];
                int dy = distances[1];
                // The count is the capped value from e divided by 0.3356 and rounded up. For
                // example, e returning 100 gives 100 / 0.3356 ≈ 297.97, so 298.
                int ceil = (int) Math.ceil(e(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d);
                // A zero count leaves action untouched, so no update is applied.
                if (ceil > 0) {
                    action.a = dx;
                    action.b = dy;
                    action.c = ceil;
                    action.e = this.j;
                    action.f = true;
                    return;
                }
                return;
            default:
                super.h(view, action);
                return;
        }
    }
}
