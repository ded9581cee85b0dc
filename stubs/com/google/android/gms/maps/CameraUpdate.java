// Stand-in for the Google Maps SDK's CameraUpdate (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): a camera move, applied by GoogleMap.moveCamera / animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final LatLngBounds bounds;
    final int width, height, padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition from) {
        if (bounds == null) {
            return new CameraPosition(target, zoom != null ? zoom : from.zoom, from.tilt, from.bearing);
        }
        // The largest zoom at which the bounds fit the given size less its padding (256 px world at zoom 0).
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360;
        double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        // This treats the world as 256 px and ignores density, but the SDK's world is 256 dp at
        // zoom 0, so on dense screens the SDK fits a lower zoom than this.
        double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
        double zoomX = lngSpan == 0 ? 21 : Math.log(w * 360 / (256 * lngSpan)) / Math.log(2);
        double zoomY = latSpan == 0 ? 21 : Math.log(h * 2 * Math.PI / (256 * latSpan)) / Math.log(2);
        float fit = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
        return new CameraPosition(bounds.getCenter(), fit, from.tilt, from.bearing);
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + s) / (1 - s));
    }
}
