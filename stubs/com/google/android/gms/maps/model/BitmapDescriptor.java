// Stand-in for the Google Maps SDK's BitmapDescriptor (the map renderer needs Google Play services on a device, so
// play-services-maps stays out of the build): a marker picture: a bitmap, or the default pin in a hue.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;
    public final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
