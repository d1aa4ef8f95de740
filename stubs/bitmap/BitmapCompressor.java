// Stand-in for Glide's BitmapEncoder, written from its callers here.
package bitmap;

/** Writes bitmaps out compressed; the pool lends it buffers. */
public class BitmapCompressor {
    public final recycle.BufferStore arrayPool;

    public BitmapCompressor(recycle.BufferStore arrayPool) {
        this.arrayPool = arrayPool;
    }
}
