// Stand-in for the Google Maps SDK's GoogleMap (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): a map that keeps what the app puts on it (markers, polygons, camera,
// map type, traffic and other switches, listeners) and calls the app's listeners when a caller taps it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes calls from any thread here, while the SDK's GoogleMap throws IllegalStateException when
 * called off the main thread.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled, buildingsEnabled = true, indoorEnabled = true, myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    /** Called by Marker.remove and Polygon.remove. */
    public void remove(Object shape) {
        markers.remove(shape);
        polygons.remove(shape);
    }

    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }

    public void clear() {
        markers.clear();
        polygons.clear();
    }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        // The idle listener runs at once, inside this call, while the SDK calls it later, once the
        // camera has stopped.
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        // Jumps at once and calls onFinish before returning, while the SDK animates over time and
        // calls onFinish or onCancel later.
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    public boolean isTrafficEnabled() { return trafficEnabled; }

    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    public boolean isBuildingsEnabled() { return buildingsEnabled; }

    public void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }

    public boolean isIndoorEnabled() { return indoorEnabled; }

    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * Takes effect without any location permission, unlike the SDK, which throws SecurityException
     * without one.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdleListener = listener; }

    /** A tap on the map at latLng, as a user would make it (called by a test or the start command). */
    public void tap(LatLng latLng) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
    }

    /** A tap on one of the map's markers; unless the app's listener consumes it, the camera centres on it. */
    public void tap(Marker marker) {
        if (!markers.contains(marker)) return;
        if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
            moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }
}
