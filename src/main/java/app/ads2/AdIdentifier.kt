/*
 * Placement keys passed to the native ad helpers and to getAdUnitId.
 */
package app.ads2

/**
 * Where a native ad is shown.
 */
enum class AdIdentifier {
    HOME_NATIVE,
    LANGUAGE_AD,
    MORE_NATIVE,
    MY_LOCATION_NATIVE,
    SETTINGS_NATIVE,
    WEATHER_NATIVE,
}
