package app.shared

/**
 * State shared by the screens for the app's lifetime.
 */
class SharedState
