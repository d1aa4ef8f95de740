/*
 * inEdit starts false and is one AtomicBoolean per instance, so every thread using this storage
 * sees the same flag.
 */
package app.async;

import java.util.concurrent.atomic.AtomicBoolean;

/** Preferences in a DataStore for Java callers; inEdit is set while an edit runs, so a nested edit is refused. */
public class JavaDataStorage {
    public final t2.z_2 dataStore;
    public final AtomicBoolean inEdit = new AtomicBoolean();

    public JavaDataStorage(t2.z_2 dataStore) {
        this.dataStore = dataStore;
    }
}
