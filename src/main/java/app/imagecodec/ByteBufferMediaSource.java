/*
 * Exposes a ByteBuffer as a MediaDataSource so media APIs can read from memory. The size is the
 * buffer's limit, and each read moves the buffer's shared position.
 */
package app.imagecodec;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaSource
extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final int readAt(long l, byte[] byArray, int n, int n2) {
        // An offset at or past the limit reports end of data with -1.
        if (l >= (long)this.buffer.limit()) {
            return -1;
        }
        ((Buffer)this.buffer).position((int)l);
        // Clamps the copy to the bytes left; e.g. limit 100, offset 90 and a request of 20 copy
        // 10.
        n2 = Math.min(n2, this.buffer.remaining());
        this.buffer.get(byArray, n, n2);
        return n2;
    }
}
