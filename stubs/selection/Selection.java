// Stand-in for a selection of items, written from its callers here.
package selection;

import java.util.Collection;

public class Selection {
    public final Collection<Object> items;

    public Selection(Collection<Object> items) {
        this.items = items;
    }
}
