// Stand-in for CameraX's DynamicRange, written from its callers here.
package f0;

/** An encoding and bit depth of the image data; also the request a surface processor's GL renderer is set up with. */
public class g0_2 extends compat.Request {
    public static final int ENCODING_UNSPECIFIED = 0;
    public static final int ENCODING_SDR = 1;
    /** Standard dynamic range, 8 bit. */
    public static final g0_2 d = new g0_2(ENCODING_SDR, 8);

    public final int encoding;
    public final int bitDepth;

    public g0_2(int encoding, int bitDepth) {
        super(0);
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }

    /** Whether this is a 10-bit high dynamic range. */
    public boolean a() {
        // CameraX's is10BitHdr also excludes ENCODING_HDR_UNSPECIFIED, which this check counts as
        // a 10-bit HDR range.
        return encoding != ENCODING_UNSPECIFIED && encoding != ENCODING_SDR && bitDepth == 10;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g0_2 && ((g0_2) o).encoding == encoding && ((g0_2) o).bitDepth == bitDepth;
    }

    @Override
    public int hashCode() {
        return encoding * 31 + bitDepth;
    }

    @Override
    public String toString() {
        return "DynamicRange@" + encoding + "/" + bitDepth;
    }
}
