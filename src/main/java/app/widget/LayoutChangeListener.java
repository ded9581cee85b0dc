/*
 * Reacts to a view's layout changes in two ways, chosen by kind. For kind 0, with a
 * CarouselLayoutManager target, any change in the view's bounds posts work for the manager to the
 * view's message queue. For any other kind, with a PreviewView target, only a change in width or
 * height triggers a refresh.
 */
package app.widget;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) obj;
                // Bounds that are all the same as before mean nothing moved or resized, so nothing
                // is posted.
                if (l == oldL && t == oldT && r == oldR && b == oldB) {
                    return;
                }
                // Posting defers the work until after the current layout pass.
                v.post(new A.d_2(carouselLayoutManager, 13));
                return;
            default:
                int i = PreviewView.m;
                PreviewView previewView = (PreviewView) obj;
                // Compares sizes rather than positions. For example, a move from l = 0, r = 100 to
                // l = 10, r = 110 keeps the width at 100, so nothing is refreshed here, although
                // kind 0 would still post.
                boolean z = (r - l == oldR - oldL && b - t == oldB - oldT) ? false : true;
                if (z) {
                    previewView.a();
                    B.c_2.f();
                    previewView.getViewPort();
                }
                return;
        }
    }
}
