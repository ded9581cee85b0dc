// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): builds marker pictures.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Unlike the SDK's, this factory works before maps initialize.
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0f;

    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, hue);
    }
}
