// Stand-in for CameraX's backported-fix registry, written from its callers here.
package quirks;

import java.util.HashSet;
import java.util.Set;

/** Ids of the platform fixes known to be present on this device. */
public class FixRegistry {
    public final Set<Long> fixes = new HashSet<>();

    public void add(long id) {
        fixes.add(id);
    }

    public boolean isFixed(long id) {
        return fixes.contains(id);
    }
}
