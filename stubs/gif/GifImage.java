// Stand-in for Glide's GifDrawable, written from its callers here.
package gif;

/** A decoded GIF: its bytes and first frame. */
public class GifImage {
    /**
     * Unlike Glide's GifDrawable, this class is no Drawable and cannot animate.
     */
    public final byte[] data;
    public final android.graphics.Bitmap firstFrame;

    public GifImage(byte[] data, android.graphics.Bitmap firstFrame) {
        this.data = data;
        this.firstFrame = firstFrame;
    }
}
