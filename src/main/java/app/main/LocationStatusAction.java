/*
 * Listener that calls PermissionManager.checkPermission with the stored activity and callback when
 * the expected permission type is reported. Type 0 waits for LOCATION, any other type waits for
 * GPS, and a status that does not match is ignored.
 */
package app.main;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class LocationStatusAction implements LocationStatusListener {
    public final int type;
    public final PermissionManager permissionManager;
    public final FragmentActivity activity;
    /**
     * Passed to checkPermission unchanged and never invoked here.
     */
    public final Function0 callback;

    public LocationStatusAction(PermissionManager permissionManager, FragmentActivity activity, Function0 callback, int type) {
        this.type = type;
        this.permissionManager = permissionManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onLocationStatus(PermissionType status) {
        switch (this.type) {
            case 0:
                // Example: a type-0 action that receives GPS does nothing and returns.
                if (status == PermissionType.LOCATION) {
                    FragmentActivity activity = this.activity;
                    Function0 callback = this.callback;
                    this.permissionManager.checkPermission(activity, callback);
                }
                return;
            default:
                // Example: a type-1 action that receives LOCATION does nothing; only GPS triggers
                // the check.
                if (status == PermissionType.GPS) {
                    FragmentActivity activity = this.activity;
                    Function0 callback = this.callback;
                    this.permissionManager.checkPermission(activity, callback);
                }
                return;
        }
    }
}
