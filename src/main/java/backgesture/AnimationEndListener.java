/*
 * Animator listener that, when an animation ends, clears the owning SlideBackAnimation view's
 * horizontal translation and reapplies updateProgress at progress 0 with the stored reverse flag
 * and gravity.
 */
package backgesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int gravity;
    public final SlideBackAnimation owner;
    public final boolean reverse;

    public AnimationEndListener(SlideBackAnimation slideBackAnimation, boolean reverse, int gravity) {
        super();
        this.owner = slideBackAnimation;
        this.reverse = reverse;
        this.gravity = gravity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SlideBackAnimation slideBackAnimation = this.owner;
        slideBackAnimation.view.setTranslationX(0.0f);
        // At progress 0 every lerp yields 0 when the interpolator maps 0 to 0, so the view and its
        // children return to scale 1.
        slideBackAnimation.updateProgress(0.0f, this.reverse, this.gravity);
    }
}
