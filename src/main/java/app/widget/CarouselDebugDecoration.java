/*
 * A RecyclerView item decoration that draws debug lines over a carousel. The paint is made once in
 * the constructor. On each draw call, its stroke width is refreshed from a dimension resource and
 * its colour is reset for each entry in items. Each line is then drawn along one axis, and the
 * bounds come from the layout manager's orientation helper.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import b1.U_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends U_2 {
    public final Paint paint;
    public final List items;

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.paint = paint;
        this.items = Collections.unmodifiableList(new ArrayList());
        // Placeholder width; b replaces it from resources before any drawing.
        paint.setStrokeWidth(5.0f);
        // -65281 is 0xFFFF00FF, opaque magenta.
        paint.setColor(-65281);
    }

    @Override // b1.U_2
    public final void b(Canvas canvas, RecyclerView recyclerView) {
        this.paint.setStrokeWidth(recyclerView.getResources().getDimension(2131166200));
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((CarouselItem) it.next()).getClass();
            ThreadLocal colorCache = n0.b_2.a;
            // Blends magenta towards blue with a weight of 0
            float inverseRatio = 1.0f - 0.0f;
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * inverseRatio;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * inverseRatio;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * inverseRatio;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * inverseRatio;
            this.paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // When C0() is true, the line runs along x = 0 from the current offset to the end
            // bound. Otherwise it runs along y = 0 from the start bound to the end limit.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).C0()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getCurrentOffset(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getEndBound(), this.paint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getStartBound(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getEndLimit(), 0.0f, this.paint);
            }
        }
    }
}
