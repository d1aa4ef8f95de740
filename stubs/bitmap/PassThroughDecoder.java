// Stand-in for Glide's unit decoders (kind 0 Bitmap, 1 Drawable, 2 File), written from its callers here.
package bitmap;

/** Hands its data on as the resource; kind picks the type. */
public class PassThroughDecoder implements decode.DataDecoder {
    public final int kind;

    public PassThroughDecoder(int kind) {
        this.kind = kind;
    }
}
