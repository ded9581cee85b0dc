/*
 * Carries only a fixed event name, read through its name property.
 */
package events

/**
 * Logged when the splash starts loading.
 */
class SplashLaunchEvent {
    val name = "splash_start_loading"
}
