// Stand-in for the Kotlin runtime's collection-size helper, written from its callers here.
package ye;

import java.util.Collection;

public class l_2 {
    /** The size of a collection, or {@code fallback} for any other iterable. */
    public static int J(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
