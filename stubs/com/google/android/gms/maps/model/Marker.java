// Stand-in for the Google Maps SDK's Marker (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() { return position; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { map.remove(this); }
}
