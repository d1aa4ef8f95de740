// Stand-in for Room's MigrationContainer, written from its callers here.
package d6;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Migrations by start version, then by end version. */
public final class s_2 {
    public final Map<Integer, TreeMap<Integer, Object>> a = new HashMap<>();
}
