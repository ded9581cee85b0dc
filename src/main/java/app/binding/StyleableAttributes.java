/*
 * Holds three fixed arrays of attribute ids, with no behaviour of their own. Anything that reads
 * values by index into these arrays depends on the order of their entries.
 */
package app.binding;

public abstract class StyleableAttributes {
    public static final int[] mainAttrs = {16843017, 2130968660, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941,
            2130969135, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635,
            2130969636};
    /**
     * Single-entry array.
     */
    public static final int[] itemAttrs = {2130969321};
    public static final int[] extraAttrs = {2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654,
            2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663,
            2130969664, 2130969665, 2130969666, 2130969667, 2130969668};
}
