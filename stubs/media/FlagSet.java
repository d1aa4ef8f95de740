// Stand-in for Media3's FlagSet: the set of events of one iteration.
package media;

import java.util.BitSet;

public final class FlagSet {
    public final BitSet flags = new BitSet();

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
