/*
 * Snapshot of theme values read once from a Context: a boolean flag, three color ints and the
 * display density. Each resolve call passes false or 0 as its default.
 */
package app.theme;

import android.content.Context;

import util.HistoryEvent;

public final class ThemeAttributes {
    /**
     * Math.round of 5.1000000000000005 gives 5, so this constant is 5.
     */
    public static final int ROUNDING_VALUE = (int) Math.round(5.1000000000000005);
    public final boolean hasDarkMode;
    public final int primaryColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ThemeAttributes(Context context) {
        boolean hasDarkMode = HistoryEvent.resolveBoolean(context, false, 2130969023);
        int primaryColor = HistoryEvent.resolveInt(context, 2130969022, 0);
        int accentColor = HistoryEvent.resolveInt(context, 2130969021, 0);
        int surfaceColor = HistoryEvent.resolveInt(context, 2130968888, 0);
        // Density is the display scale factor relative to 160 dpi; for example, it is 2.0 on a 320
        // dpi screen.
        float density = context.getResources().getDisplayMetrics().density;
        this.hasDarkMode = hasDarkMode;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
