// Stand-in for a list guarded by its own lock (Glide's registry list of image header parsers), written from its callers here.
package collections;

import java.util.ArrayList;
import java.util.List;

/** Items that are changed and read while holding this object's lock. */
public class GuardedList {
    public final List<Object> items = new ArrayList<>();
}
