// Stand-in for the Google Maps SDK's OnMapReadyCallback (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): told when a SupportMapFragment's map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
