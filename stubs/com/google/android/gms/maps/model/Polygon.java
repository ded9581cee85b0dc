// Stand-in for the Google Maps SDK's Polygon (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): a polygon drawn on a GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final GoogleMap map;
    private final List<LatLng> points;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        // Keeps only points; the SDK's Polygon keeps styling too.
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public void remove() { map.remove(this); }
}
