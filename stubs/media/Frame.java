// Stand-in for Media3's Metadata of an ID3 tag, written from its callers here.
package media;

public class Frame {
    public final byte[] data;

    public Frame(byte[] data) {
        this.data = data;
    }
}
