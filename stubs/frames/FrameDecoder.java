// Stand-in for Glide's GifDecoder, written from its callers here.
package frames;

/** Steps through the frames of one GIF. */
public class FrameDecoder {
    public final byte[] data;

    public FrameDecoder(byte[] data) {
        this.data = data;
    }
}
