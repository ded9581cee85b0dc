/*
 * Callback for a permission status; by default onGranted forwards to onLocationStatus.
 */
package app.main;

public interface LocationStatusListener {
    void onLocationStatus(PermissionType status);

    default void onGranted(PermissionType status) {
        onLocationStatus(status);
    }
}
