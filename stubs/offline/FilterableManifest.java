// Stand-in for Media3's FilterableManifest, written from its callers here.
package offline;

import java.util.List;

public interface FilterableManifest {
    /** A copy that keeps only the given stream keys. */
    Object copy(List streamKeys);
}
