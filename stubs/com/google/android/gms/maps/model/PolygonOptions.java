// Stand-in for the Google Maps SDK's PolygonOptions (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): what a new polygon is to be.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    boolean clickable;
    int strokeColor = 0xff000000, fillColor;
    float strokeWidth = 10f;

    public PolygonOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) points.add(latLng);
        return this;
    }

    public PolygonOptions clickable(boolean value) {
        clickable = value;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
