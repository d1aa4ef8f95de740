// Stand-in for Glide's ImageDecoder-based bitmap decoders (API 28+; kind 0 ByteBuffer, 1 InputStream), written from its callers here.
package bitmap;

/** Decodes bitmaps with the platform ImageDecoder; kind picks the data type. */
public class PlatformImageDecoder implements decode.DataDecoder {
    public final int kind;

    public PlatformImageDecoder(int kind) {
        this.kind = kind;
    }
}
