/*
 * Dismiss listener that dispatches on a type code; for type 0 it marks the target
 * PermissionManager's dialog as no longer showing.
 */
package app.main;

import android.content.DialogInterface;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int type;
    /**
     * Held as Object because the class it must have depends on type.
     */
    public final Object target;

    public DismissHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Type 0 treats the target as a PermissionManager. A mismatched target throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                {
                    PermissionManager manager = (PermissionManager) this.target;
                    manager.dialogShowing = false;
                    if (manager.dismissRequested) {
                        manager.dialogShowing = false;
                    }
                    return;
                }
            // Any type other than 0 ignores the dismissal and leaves the target untouched.
            default:
                return;
        }
    }
}
