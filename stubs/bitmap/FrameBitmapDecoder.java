// Stand-in for Glide's GifFrameResourceDecoder, written from its callers here.
package bitmap;

/** Turns the next frame of a GIF decoder into a bitmap from the pool. */
public class FrameBitmapDecoder implements decode.DataDecoder {
    public final recycle.BitmapStore pool;

    public FrameBitmapDecoder(recycle.BitmapStore pool) {
        this.pool = pool;
    }
}
