package permission

typealias PermissionDialogManager = app.main.PermissionManager
typealias PermissionType = app.main.PermissionType
