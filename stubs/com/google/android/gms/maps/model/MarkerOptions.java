// Stand-in for the Google Maps SDK's MarkerOptions (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): what a new marker is to be.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }
}
