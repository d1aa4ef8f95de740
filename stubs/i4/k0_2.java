// Stand-in for Media3's MediaSource.MediaPeriodId, written from its callers here.
package i4;

import java.util.Objects;

/** Identifies a media period: its period uid, ad position and window sequence number. */
public class k0_2 {
    public final Object a;
    public final int b;
    public final int c;
    public final long d;

    public k0_2(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        this.a = periodUid;
        this.b = adGroupIndex;
        this.c = adIndexInAdGroup;
        this.d = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof k0_2)) {
            return false;
        }
        k0_2 other = (k0_2) o;
        // Unlike Media3's MediaPeriodId, no next ad group index is kept or compared here.
        return Objects.equals(a, other.a) && b == other.b && c == other.c && d == other.d;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d);
    }
}
