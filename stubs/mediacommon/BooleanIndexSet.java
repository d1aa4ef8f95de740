// Stand-in for Media3's FlagSet, written from its callers here.
package mediacommon;

import android.util.SparseBooleanArray;

/** A fixed set of int flags. */
public final class BooleanIndexSet {
    public final SparseBooleanArray flags;

    public BooleanIndexSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
