// Stand-in for Media3's FlagSet (the events of one batch), written from its callers here.
package m3;

import android.util.SparseBooleanArray;

public final class p_2 {
    /** The flags set, keyed by event. */
    public final SparseBooleanArray a;

    public p_2(SparseBooleanArray a) {
        this.a = a;
    }
}
