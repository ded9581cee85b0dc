/*
 * Three constants with no fields; callers compare the constants themselves.
 */
package app.main

/**
 * The screen a MapController serves; TRAFFIC_FINDER shows the traffic layer.
 */
enum class MapMode {
    MY_LOCATION,
    AREA_CALCULATOR,
    TRAFFIC_FINDER,
}
