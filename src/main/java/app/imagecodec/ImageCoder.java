/*
 * ResourceDecoder whose constructor code picks the input kind: 1 for Drawable, 0 for Bitmap, any
 * other value for File. canDecode accepts every input once its cast succeeds, and decode wraps the
 * input in a matching resource.
 */
package app.imagecodec;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import app.drawable.DrawableResource;
import app.engine.Resource;
import app.load.Options;
import app.load.ResourceDecoder;

public final class ImageCoder
implements ResourceDecoder {
    /**
     * Fixed at construction and not range-checked, so any code other than 0 or 1 falls through to
     * the File branches.
     */
    public final int type;

    public ImageCoder(int n) {
        this.type = n;
    }

    @Override
    public final boolean canDecode(Object object, Options options) {
        // Each cast only type-checks the input; an object of the wrong class throws
        // ClassCastException instead of returning false.
        switch (this.type) {
            case 1: {
                Drawable drawable = (Drawable)object;
                return true;
            }
            case 0: {
                object = (Bitmap)object;
                return true;
            }
        }
        File file = (File)object;
        return true;
    }

    @Override
    public final Resource decode(Object object, int n, int n2, Options options) {
        switch (this.type) {
            case 1: {
                Drawable drawable = (Drawable)object;
                // A null Drawable gives no resource rather than an empty wrapper.
                if (drawable != null) {
                    DrawableResource drawableResource = new DrawableResource(drawable, 1);
                    return drawableResource;
                }
                return null;
            }
            case 0: {
                object = (Bitmap)object;
                ImageResource imageResource = new ImageResource((Bitmap)object, 0);
                return imageResource;
            }
        }
        // Goes through the File constructor, which rejects null.
        File file = (File)object;
        ImageResource fileResource = new ImageResource(file);
        return fileResource;
    }
}
