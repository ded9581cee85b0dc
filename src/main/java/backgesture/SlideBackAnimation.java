/*
 * Changes a view's width scale and height as a back gesture progresses, based on which edge the
 * gravity names and whether reverse matches it. The view pivots on that edge and is stretched by
 * edgeSlideStart or squeezed by edgeSlide pixels while its height shrinks by heightScale pixels.
 * Each direct child is counter-scaled so its width and height end up scaled by the same factor.
 * AnimationEndListener calls this with progress 0 to undo the effect.
 */
package backgesture;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import math.MathUtils;

import viewcompat.ViewCompatHelper;

public final class SlideBackAnimation extends BackAnimationBase {
    public final float edgeSlide;
    public final float edgeSlideStart;
    public final float heightScale;

    public SlideBackAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        this.edgeSlide = resources.getDimension(2131166140);
        this.edgeSlideStart = resources.getDimension(2131166139);
        this.heightScale = resources.getDimension(2131166141);
    }

    public final void updateProgress(float progress, boolean reverse, int gravity) {
        View view = this.view;
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        progress = this.interpolator.getInterpolation(progress);
        // Resolves START and END against the layout direction and keeps the low two bits: LEFT (3)
        // stays 3 and RIGHT (5) becomes 1, so leftEdge is true only for left gravity.
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & 3;
        boolean leftEdge = absoluteGravity == 3;
        boolean sameSide = reverse == leftEdge;
        int width = view.getWidth();
        int height = view.getHeight();
        float widthF = (float) width;
        if (widthF > 0.0f) {
            float heightF = (float) height;
            if (heightF > 0.0f) {
                float childScaleY;
                float slideFraction = this.edgeSlide / widthF;
                float slideStartFraction = this.edgeSlideStart / widthF;
                float heightFraction = this.heightScale / heightF;
                float pivotX;
                if (leftEdge) {
                    pivotX = 0.0f;
                } else {
                    pivotX = widthF;
                }
                view.setPivotX(pivotX);
                // Example: width 400 with edgeSlideStart 20 and edgeSlide 40 gives 0.05 and 0.1,
                // so at interpolated progress 1 scaleX is 1.05 when sameSide and 0.9 otherwise.
                float target = sameSide ? slideStartFraction : -slideFraction;
                float scaleXDelta = MathUtils.lerp(0.0f, target, progress);
                float scaleX = scaleXDelta + 1.0f;
                view.setScaleX(scaleX);
                float scaleY = 1.0f - MathUtils.lerp(0.0f, heightFraction, progress);
                view.setScaleY(scaleY);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        float childPivotX;
                        if (leftEdge) {
                            // For a left edge, the pivot is left + width − right + childWidth =
                            // width in parent terms, which is the parent's right edge. For a right
                            // edge, −left puts it on the parent's left edge, so the child always
                            // pivots opposite the parent's pivot.
                            int rightGap = width - childAt.getRight();
                            childPivotX = (float) (rightGap + childAt.getWidth());
                        } else {
                            childPivotX = (float) (-childAt.getLeft());
                        }
                        childAt.setPivotX(childPivotX);
                        childAt.setPivotY((float) (-childAt.getTop()));
                        float childScaleX = 1.0f;
                        if (sameSide) {
                            childScaleX = 1.0f - scaleXDelta;
                        }
                        if (scaleY != 0.0f) {
                            // With scaleX 1.05, scaleY 0.95 and childScaleX 0.95, childScaleY is
                            // 1.05, so the child's net scale is about 0.9975 in both directions.
                            childScaleY = (scaleX / scaleY) * childScaleX;
                        } else {
                            childScaleY = 1.0f;
                        }
                        childAt.setScaleX(childScaleX);
                        childAt.setScaleY(childScaleY);
                    }
                }
            }
        }
    }
}
