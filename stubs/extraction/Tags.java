// Stand-in for Media3's frame sync lookup of an audio sniffer, written from its callers here.
package extraction;

public final class Tags {
    private Tags() {
    }

    /** 0 when the byte starts a frame sync (0xFF), -1 otherwise. */
    public static int findId(int value) {
        return (value & 0xFF) == 0xFF ? 0 : -1;
    }
}
