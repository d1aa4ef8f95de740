// Stand-in for Glide's animated image decoders (API 28+; kind 0 ByteBuffer, 1 InputStream), written from its callers here.
package drawable;

/** Decodes animated images through {@code animationDecoder}; kind picks the data type. */
public class AnimatedDecoder implements decode.DataDecoder {
    public final Object animationDecoder;
    public final int kind;

    public AnimatedDecoder(Object animationDecoder, int kind) {
        this.animationDecoder = animationDecoder;
        this.kind = kind;
    }
}
