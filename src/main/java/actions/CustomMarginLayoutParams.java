/*
 * Margin layout parameters with an extra int priority that starts at 0 and that neither
 * constructor sets; they are built from XML attributes or from another LayoutParams.
 */
package actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public int priority;

    public CustomMarginLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    public CustomMarginLayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);

    }
}
