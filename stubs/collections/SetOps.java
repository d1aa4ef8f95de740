// Stand-in for the Kotlin runtime's Set plus operator, written from its callers here.
package collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class SetOps {
    /** A new set of the elements of set followed by those of more, in order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Set plus(Set set, Iterable more) {
        LinkedHashSet result = new LinkedHashSet(set);
        if (more instanceof Collection) result.addAll((Collection) more);
        else for (Object item : more) result.add(item);
        return result;
    }
}
