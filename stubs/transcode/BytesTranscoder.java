// Stand-in for Glide's byte transcoders (kind 1 GifDrawableBytesTranscoder), written from its callers here.
package transcode;

/** Turns a resource into its bytes; kind picks the resource type. */
public class BytesTranscoder {
    public final int kind;

    public BytesTranscoder(int kind) {
        this.kind = kind;
    }
}
