// Stand-in for Glide's Downsampler-backed bitmap decoders (kind 0 ByteBuffer, 1 ParcelFileDescriptor), written from its callers here.
package bitmap;

/** Hands data of the kind's type to the downsampler. */
public class DownsampledDecoder implements decode.DataDecoder {
    public final BitmapDownsampler downsampler;
    public final int kind;

    public DownsampledDecoder(BitmapDownsampler downsampler, int kind) {
        this.downsampler = downsampler;
        this.kind = kind;
    }
}
