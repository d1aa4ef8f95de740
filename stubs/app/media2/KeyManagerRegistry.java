// Stand-in for Tink's global key manager registry: managers by type URL.
package app.media2;

import com.google.crypto.tink.shaded.protobuf.h_2;
import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyManagerRegistry {
    public static final KeyManagerRegistry instance = new KeyManagerRegistry();
    private final ConcurrentHashMap<String, KeyManager> managers = new ConcurrentHashMap<>();

    /** Makes primitives of one key type from serialized keys. */
    public interface KeyManager {
        Object getPrimitive(h_2 serializedKey) throws GeneralSecurityException;
    }

    public KeyManager getKeyManager(Class primitiveClass, String typeUrl) throws GeneralSecurityException {
        // Ignores primitiveClass, unlike Tink; and managers is never filled, so this always
        // throws.
        KeyManager manager = managers.get(typeUrl);
        if (manager == null) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        return manager;
    }
}
