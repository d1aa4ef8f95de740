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
            store.load(null);
            keyStore = store;
        }
    }

    /** The key cached under alias, else what loader gives, kept when not null. */
    public synchronized Object getOrCreate(String alias, Function0<?> loader) {
        Object key = keys.get(alias);
        if (key == null) {
            key = loader.invoke();
            if (key != null) {
                keys.put(alias, key);
            }
        }
        return key;
    }
}
