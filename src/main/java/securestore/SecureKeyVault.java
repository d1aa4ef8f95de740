/*
 * Wraps the Android keystore. prepare loads it lazily and only once, and keyOperation runs work
 * for one alias at a time using one lock object per alias. A static map that every instance shares
 * remembers keys by alias.
 */
package securestore;

import app.call2.KeyVaultException;
import app.call2.StorageErrorCode;
import callbacks.ValueSupplier;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.SecretKey;

/**
 * The Android keystore holding the call keys: operations on one alias run one at a time, and the
 * keys created or loaded are remembered by alias.
 */
public class SecureKeyVault {
    public static final Map<String, SecretKey> remembered = new ConcurrentHashMap<>();
    public final Map<String, Object> aliasLocks = new ConcurrentHashMap<>();
    public KeyStore keyStore;

    /** Loads the Android keystore once; a failure is TEMPORARILY_UNAVAILABLE. */
    public synchronized void prepare() throws KeyVaultException {
        // synchronized makes the null check and the assignment atomic, so concurrent callers load
        // the store only once.
        if (keyStore != null) return;
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            keyStore = store;
        } catch (Exception e) {
            throw new KeyVaultException(StorageErrorCode.TEMPORARILY_UNAVAILABLE);
        }
    }

    /** Runs operation (a key manager of this vault) while holding the lock of alias. */
    public Object keyOperation(String alias, Object operation) {
        // computeIfAbsent is atomic on ConcurrentHashMap, so callers with the same alias always
        // share one lock; entries are never removed.
        Object lock = aliasLocks.computeIfAbsent(alias, key -> new Object());
        synchronized (lock) {
            return ((ValueSupplier) operation).invoke();
        }
    }

    public static void fail(StorageErrorCode code) throws KeyVaultException {
        throw new KeyVaultException(code);
    }

    public static void remember(SecretKey key, String alias) {
        // ConcurrentHashMap rejects null, so a null key or alias throws NullPointerException; a
        // later key replaces an earlier one for the same alias.
        remembered.put(alias, key);
    }
}
