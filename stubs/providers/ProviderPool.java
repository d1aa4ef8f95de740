// Stand-in for a pool of provided values (providers are deferred until values exist), written from its callers here.
package providers;

import java.util.ArrayList;
import java.util.List;

public class ProviderPool<T> {
    public List<T> values;
    public final List<inject.Provider<T>> pending = new ArrayList<>();

    /** Creates the value list and runs every deferred provider into it. */
    public synchronized void open() {
        if (values != null) return;
        values = new ArrayList<>();
        for (inject.Provider<T> provider : pending) values.add(provider.get());
        pending.clear();
    }
}
