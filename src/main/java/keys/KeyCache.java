/*
 * Loads the Android keystore once, caches keys by alias and runs every cache change under this
 * object's lock.
 */
package keys;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/** The call key vault's Android keystore and the keys already loaded from it, by alias. */
public class KeyCache {
    public KeyStore keyStore;
    public final Map<String, Object> keys = new HashMap<>();

    /** Loads the Android keystore on first use. */
    public synchronized void ensureInitialized() throws Exception {
        if (keyStore == null) {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore takes no stream or password, hence load(null).
            store.load(null);
            // Assigned only after load succeeds, so a failed load leaves keyStore null and the
            // next call tries again.
            keyStore = store;
        }
    }

    /** ensureInitialized under the name the key-deletion task uses. */
    public void open() throws Exception {
        ensureInitialized();
    }

    /** Drops the key cached under alias and runs task (a keystore change of that alias) under the lock. */
    public synchronized void enqueue(String alias, Function0<?> task) {
        // Removed before the task runs, so the next getOrCreate for this alias loads the key
        // again.
        keys.remove(alias);
        task.invoke();
    }

    /** The key cached under alias, else what loader gives, kept when not null. */
    public synchronized Object getOrCreate(String alias, Function0<?> loader) {
        Object key = keys.get(alias);
        if (key == null) {
            // The loader runs while the lock is held; a null result is not cached, so the next
            // call asks the loader again.
            key = loader.invoke();
            if (key != null) {
                keys.put(alias, key);
            }
        }
        return key;
    }
}
