/*
 * Handles map callbacks, but only the location-ready event does anything: it posts a
 * DelayedMapTask for the map to the main thread one second later. Long clicks, map clicks and
 * marker clicks are ignored.
 */
package app.callbacks2;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class MapEventListener implements app.map.MapEventListener {
    @Override
    public final void onMapLongClick(LatLng latLng) {
    }

    @Override
    public final void onLocationReady(GoogleMap googleMap, Location location) {
        new Handler(Looper.getMainLooper()).postDelayed(new runnables.DelayedMapTask(googleMap, 11), 1000L);
    }

    @Override
    public final void onMapClick(LatLng latLng) {
    }

    @Override
    public final void onMarkerClick(Marker marker) {
    }
}
