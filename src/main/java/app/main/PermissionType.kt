/*
 * Four constants with no fields; GPS stands beside the three runtime permissions.
 */
package app.main

/**
 * What PermissionManager asks for: a runtime permission, or GPS switched on.
 */
enum class PermissionType {
    LOCATION,
    CAMERA,
    MEDIA,
    GPS,
}
