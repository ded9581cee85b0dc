/*
 * Resource holding one of four payloads chosen by a type code: 0 Bitmap, 1 byte array, 2
 * AnimatedImageDrawable, 3 File. get, getResourceClass, getSize and recycle each switch on that
 * code and cast the data, so code and object must agree or a ClassCastException follows. The
 * byte-array and File constructors set their own code and reject null; the general constructor
 * takes any pairing unchecked.
 */
package app.imagecodec;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import app.engine.Resource;
import app.imageutil.BitmapUtil;
import app.imageutil.Preconditions;

public final class ImageResource
implements Resource {
    public final int type;
    public final Object data;

    public ImageResource(Object object, int n) {
        this.type = n;
        this.data = object;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 2: {
                return (AnimatedImageDrawable)this.data;
            }
            case 1: {
                return (byte[])this.data;
            }
            case 0: {
                return (Bitmap)this.data;
            }
        }
        return (File)this.data;
    }

    @Override
    public final Class<?> getResourceClass() {
        switch (this.type) {
            case 2: {
                return Drawable.class;
            }
            case 1: {
                return byte[].class;
            }
            case 0: {
                return Bitmap.class;
            }
        }
        // A file reports its runtime class instead of a fixed class literal.
        return ((File)this.data).getClass();
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 2: {
                // Twice the ARGB_8888 footprint of the intrinsic size; e.g. 100 by 50 gives 2 ×
                // bytes-per-pixel × 5000.
                return BitmapUtil.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2 * ((AnimatedImageDrawable)this.data).getIntrinsicWidth() * ((AnimatedImageDrawable)this.data).getIntrinsicHeight();
            }
            case 1: {
                return ((byte[])this.data).length;
            }
            case 0: {
                return BitmapUtil.getBitmapByteSize((Bitmap)this.data);
            }
        }
        // A file counts as 1 whatever its length.
        return 1;
    }

    public ImageResource(byte[] object) {
        this.type = 1;
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.data = object;
    }

    @Override
    public final void recycle() {
        // Only code 2 falls out of the switch to stop the animation and clear its callbacks; every
        // other code returns without releasing anything.
        switch (this.type) {
            case 0: 
            default: {
                return;
            }
            case 2: 
        }
        ((AnimatedImageDrawable)this.data).stop();
        ((AnimatedImageDrawable)this.data).clearAnimationCallbacks();
    }

    private void releaseResources() {
    }

    private void initialize() {
    }

    private void reset() {
    }

    public ImageResource(File file) {
        this.type = 3;
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.data = file;
    }
}
