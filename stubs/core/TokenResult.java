// Stand-in for CameraX's registration of a stream callback, written from its callers here.
package core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** pending holds the callbacks not yet told; owner keeps every registered callback. */
public class TokenResult {
    public final Owner owner;
    public final Set<Object> pending = new HashSet<>();

    public TokenResult(Owner owner) {
        this.owner = owner;
    }

    /** The stream whose callbacks are registered. */
    public static class Owner {
        public final ArrayList<Object> callbacks = new ArrayList<>();
        /** The stream's tag bundle (an app.repository.StreamRegistry). */
        public final Object registry = new app.repository.StreamRegistry();

        public void addCallback(Object callback) {
            callbacks.add(callback);
        }
    }
}
