// Stand-in for Glide's BitmapPool, written from its callers here.
package v7;

/** Where bitmaps no longer used are kept for reuse. */
public interface a_2 {
}
