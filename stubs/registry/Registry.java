// Stand-in for a bundled library's listener registry, written from its callers here.
package registry;

import java.util.concurrent.CopyOnWriteArrayList;

/** The entries added to it, in order. */
public final class Registry {
    public final CopyOnWriteArrayList<Object> entries = new CopyOnWriteArrayList<>();

    public void add(Object entry) {
        entries.add(entry);
    }
}
