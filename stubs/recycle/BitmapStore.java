// Stand-in for Glide's LruBitmapPool, written from its callers here.
package recycle;

/** A pool of bitmaps up to {@code maxSize} bytes. */
public class BitmapStore {
    public final long maxSize;

    public BitmapStore(long maxSize) {
        this.maxSize = maxSize;
    }
}
