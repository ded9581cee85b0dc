/*
 * Base for back-gesture animations on one view. The constructor resolves an interpolator and three
 * durations from theme attributes of the view's context and supplies a fixed fallback for each.
 */
package backgesture;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import activity.BackEventData;

import common.ThemeAttrs;

public abstract class BackAnimationBase {
    public BackEventData backEvent;
    public final int longDuration;
    public final int mediumDuration;
    public final int shortDuration;
    public final TimeInterpolator interpolator;

    public final View view;

    public BackAnimationBase(View view) {
        this.view = view;
        Context context = view.getContext();
        // The fallback PathInterpolator has control points (0,0) and (0,1), an ease-out curve that
        // rises quickly and flattens toward 1. Subclasses pass gesture progress through it.
        this.interpolator = ThemeAttrs.resolveInterpolator(context, 2130969489, new PathInterpolator(0.0F, 0.0F, 0.0F, 1.0F));
        this.longDuration = ThemeAttrs.resolveDuration(context, 2130969472, 300);
        this.mediumDuration = ThemeAttrs.resolveDuration(context, 2130969477, 150);
        this.shortDuration = ThemeAttrs.resolveDuration(context, 2130969476, 100);
    }
}
