// Stand-in for Glide's VideoDecoder media initializers (kind 7 ByteBuffer, 8 ParcelFileDescriptor), written from its callers here.
package video;

/** Sets the data of the kind's type on a media retriever. */
public class FrameInitializer {
    public final int kind;

    public FrameInitializer(int kind) {
        this.kind = kind;
    }
}
