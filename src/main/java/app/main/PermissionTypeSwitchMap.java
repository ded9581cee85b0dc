/*
 * Table giving each PermissionType ordinal a case number for switch dispatch: ordinal 1 gives 1, 3
 * gives 2, 2 gives 3 and 0 gives 4, and any other ordinal stays 0.
 */
package app.main;

public abstract class PermissionTypeSwitchMap {
    public static final int[] $SwitchMap$app$main$PermissionType;

    static {
        int[] mapping = new int[PermissionType.values().length];
        mapping[1] = 1;
        mapping[3] = 2;
        mapping[2] = 3;
        mapping[0] = 4;
        $SwitchMap$app$main$PermissionType = mapping;
    }
}
