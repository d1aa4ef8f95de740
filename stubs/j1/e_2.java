// Stand-in for CameraX's video encoder data space, written from its callers here.
package j1;

import java.util.Objects;

/** A codec color standard, transfer and range; 0 in all three leaves them to the codec. */
public final class e_2 {
    /** Unspecified: the codec's default. */
    public static final e_2 d = new e_2(0, 0, 0);
    /** BT.709 standard, SDR video transfer, limited range. */
    public static final e_2 f = new e_2(1, 3, 2);

    public final int standard;
    public final int transfer;
    public final int range;

    public e_2(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof e_2)) {
            return false;
        }
        e_2 o = (e_2) other;
        return standard == o.standard && transfer == o.transfer && range == o.range;
    }

    @Override
    public int hashCode() {
        return Objects.hash(standard, transfer, range);
    }
}
