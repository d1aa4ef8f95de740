// Stand-in for Glide's DataRewinder factories (kind 0 ByteBuffer, 2 ParcelFileDescriptor), written from its callers here.
package bytes;

/** Makes rewinders of data of the kind's type. */
public class RewinderFactory {
    public final int kind;

    public RewinderFactory(int kind) {
        this.kind = kind;
    }
}
