// Stand-in for Glide's LruArrayPool, written from its callers here.
package recycle;

/** A pool of byte and int arrays up to {@code maxSize} bytes. */
public class BufferStore {
    /**
     * Holds only the size; Glide's LruArrayPool also keeps and hands out arrays.
     */
    public final int maxSize;

    public BufferStore(int maxSize) {
        this.maxSize = maxSize;
    }
}
