/*
 * Shrinks a view as a back gesture progresses and builds the animator that restores it.
 * updateProgress scales the view toward pixel insets read from dimension resources, anchored at
 * its bottom edge, and counter-scales each direct child vertically so children keep their
 * proportions. createAnimator returns the view and its children to scale 1.
 */
package backgesture;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import anim.Interpolator;

import math.MathUtils;

public final class ScaleBackAnimation extends BackAnimationBase {
    public final float scaleHeight;
    public final float scaleWidth;

    public ScaleBackAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        this.scaleWidth = resources.getDimension(2131166135);
        this.scaleHeight = resources.getDimension(2131166136);
    }

    public final AnimatorSet createAnimator() {
        View view = this.view;
        AnimatorSet animatorSet = new AnimatorSet();
        Animator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{1.0f});
        Animator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{1.0f});
        animatorSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator});
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, new float[]{1.0f})});
            }
        }
        animatorSet.setInterpolator(new Interpolator(1));
        return animatorSet;
    }

    public final void updateProgress(float progress) {
        View view = this.view;
        // Gesture progress goes through the inherited interpolator first, so the shrink follows
        // that curve rather than the raw gesture.
        progress = this.interpolator.getInterpolation(progress);
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        // A view with zero width or height is left untouched, which also keeps the divisions below
        // finite.
        if (width > 0.0f && height > 0.0f) {
            float childScaleY;
            // Example: width 400 with scaleWidth 40 gives 0.1, and height 800 with scaleHeight 40
            // gives 0.05. At interpolated progress 1, scaleX is 0.9 and scaleY is 0.95.
            float widthFraction = this.scaleWidth / width;
            float heightFraction = this.scaleHeight / height;
            float widthShrink = MathUtils.lerp(0.0f, widthFraction, progress);
            float heightShrink = MathUtils.lerp(0.0f, heightFraction, progress);
            float scaleX = 1.0f - widthShrink;
            float scaleY = 1.0f - heightShrink;
            view.setScaleX(scaleX);
            view.setPivotY(height);
            view.setScaleY(scaleY);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    // Puts each child's pivot on the parent's top edge in child coordinates, so
                    // scaled children stay aligned with the parent's top.
                    child.setPivotY((float) (-child.getTop()));
                    if (scaleY != 0.0f) {
                        // Continuing the example, 0.9 / 0.95 is about 0.947, and 0.95 times that
                        // is 0.9, so each child ends up scaled by 0.9 in both directions.
                        childScaleY = scaleX / scaleY;
                    } else {
                        childScaleY = 1.0f;
                    }
                    child.setScaleY(childScaleY);
                }
            }
        }
    }
}
