/*
 * MediaDataSource that serves a media player from a FileCache filled from a RemoteSource. readAt
 * blocks, polling the cache lock in 33 ms steps, until the requested offset has been written, and
 * fails with SocketTimeoutException after about 20 s. getSize waits in the same way for the total
 * length and keeps the answer. close closes the cache file, stamps the cache files with the
 * current time and removes this source's key from the static registry. readAt and getSize both
 * read the cache's lock, closed flag and totalLength, whose values they wait to see change while
 * the cache fills.
 */
package app.media;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import cache.FileCache;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import source.RemoteSource;

public final class CachedMediaSource extends MediaDataSource {
    /**
     * Static map shared by all instances; close removes this source's cache key from it.
     */
    public static final ConcurrentHashMap cacheRegistry = new ConcurrentHashMap<>();
    public final Context context;
    public final FileCache fileCache;
    public final RemoteSource source;
    /**
     * Integer.MIN_VALUE means the size is not yet computed. getSize replaces it with the length,
     * or with -1 after a timeout, and after that it is never recomputed.
     */
    public long totalSize = Integer.MIN_VALUE;

    public CachedMediaSource(Context context, RemoteSource piped2PlayerSource) {
        this.context = context;
        this.source = piped2PlayerSource;
        this.fileCache = new FileCache(piped2PlayerSource);
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        FileCache fileCache = this.fileCache;
        int result;
        finished: {
            int read;
            dataRead: {
                try {
                    long totalLength = fileCache.totalLength;
                    result = -1;
                    // A read exactly at the total length is end of stream and returns -1 without
                    // waiting.
                    if (position == totalLength) {
                        break finished;
                    }
                    // waited counts nominal milliseconds, 33 for each empty pass; real time can
                    // differ because wait may return early.
                    int waited = 0;
                    read = 0;
                    // wait until the requested position has been written to the cache
                    while (!fileCache.closed) {
                        synchronized (fileCache.lock) {
                            File completeFile = fileCache.completeFile;
                            // The readable length is the complete file's size once that file
                            // exists, otherwise the partial file's. Example: with a 1,000-byte
                            // partial file, position 999 reads and position 1,000 waits.
                            if (position < (completeFile.exists() ? completeFile.length() : fileCache.partialFile.length())) {
                                fileCache.randomAccessFile.seek(position);
                                read = fileCache.randomAccessFile.read(buffer, offset, size);
                            } else {
                                waited += 33;
                                fileCache.lock.wait(33L);
                            }
                        }
                        // A positive read leaves the loop; a read of zero or less keeps polling.
                        if (read > 0) {
                            break dataRead;
                        }
                        // After 607 empty passes (607 × 33 = 20,031) the read fails with a
                        // timeout.
                        if (waited >= 20000) {
                            throw new SocketTimeoutException();
                        }
                    }
                    // If the cache closes before data arrives, readAt returns -1.
                    break finished;
                } catch (Throwable e6) {
                    // Any non-IO failure, including an InterruptedException from wait, is rethrown
                    // as a plain IOException.
                    if (e6 instanceof IOException) {
                        IOException iOExc = (IOException) e6;
                        throw iOExc;
                    }
                    throw new IOException();
                }
            }
            result = read;
        }
        int length = buffer.length;
        Objects.toString(Thread.currentThread());
        return result;
    }

    @Override
    public final void close() {
        this.source.getUrl();
        FileCache fileCache = this.fileCache;
        if (fileCache != null) {
            try {
                // Skips closing the RandomAccessFile when the cache is already marked closed.
                if (!fileCache.closed) {
                    fileCache.randomAccessFile.close();
                }
                File partialFile = fileCache.partialFile;
                if (partialFile != null) {
                    // Both cache files get the current time as their last-modified time, whether
                    // or not the download has finished.
                    partialFile.setLastModified(System.currentTimeMillis());
                }
                File completeFile = fileCache.completeFile;
                if (completeFile != null) {
                    completeFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable e) {
                // closing is best effort
            }
            // Set after the try block, so even a failed close ends the waiting loop in readAt.
            fileCache.closed = true;
        }
        // Runs even when fileCache is null, so the registry entry is cleared on every close.
        cacheRegistry.remove(this.source.getCacheKey());
    }

    @Override
    public final long getSize() throws IOException {
        // Computed only once; later calls return the stored value.
        if (this.totalSize == -2147483648L) {
            Context context = this.context;
            long sourceSize = -1L;
            // Without a context or URL, this returns -1 and leaves totalSize unset, so a later
            // call tries again.
            if (context == null || TextUtils.isEmpty(this.source.getUrl())) {
                return -1L;
            }
            FileCache fileCache = this.fileCache;
            timedOut: {
                lengthKnown: {
                    // A finished file gives the length directly; otherwise this waits for the
                    // download to report it.
                    if (!fileCache.completeFile.exists()) {
                        // wait for the download to report the total length
                        synchronized (fileCache.lock) {
                            int waited = 0;
                            do {
                                if (fileCache.totalLength != -2147483648L) {
                                    break lengthKnown;
                                }
                                // Each pass counts 15 and waits 15 ms. The limit is passed
                                // after 1334 passes, about 20 s of nominal waiting.
                                waited += 15;
                                try {
                                    fileCache.lock.wait(15L);
                                } catch (InterruptedException e6) {
                                    // An interrupt becomes an IOException, and totalSize stays
                                    // unset.
                                    throw new IOException("total length InterruptException");
                                }
                            } while (waited <= 20000);
                            // Timed out: sourceSize stays -1 and is stored as the size.
                            break timedOut;
                        }
                    }
                    // Writes the complete file's length back into fileCache.totalLength, so
                    // readAt's end-of-stream check sees it.
                    fileCache.totalLength = fileCache.completeFile.length();
                }
                sourceSize = fileCache.totalLength;
            }
            this.totalSize = sourceSize;
        }
        return this.totalSize;
    }
}
