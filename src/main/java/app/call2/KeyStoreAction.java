/*
 * Fetches or creates the AES key for one alias in the Android keystore and returns it as the
 * supplier's value. Creating a key also registers it with SecureKeyVault.
 */
package app.call2;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import callbacks.ValueSupplier;
import keystore.KeyStoreHolder;
import securestore.SecureKeyVault;

/**
 * A key-store step run under the alias's lock, by kind: 1 looks up the AES key stored under the
 * alias (null when there is none); 0 creates a new 256-bit AES/GCM key under it in the Android
 * keystore and remembers it.
 */
public final class KeyStoreAction implements ValueSupplier {
    /**
     * Read only by the lookup branch; key generation goes through the AndroidKeyStore provider
     * instead.
     */
    public final KeyStoreHolder holder;
    public final String alias;
    public final int kind;

    public KeyStoreAction(KeyStoreHolder holder, String alias, int kind) {
        this.holder = holder;
        this.alias = alias;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            // Any kind other than 1, not only 0, falls through to key generation.
            if (kind == 1) {
                KeyStore store = holder.keyStore;
                // containsAlias is checked first, so a missing alias yields null without calling
                // getKey. getKey is asked for the key without a password.
                return store.containsAlias(alias) ? (SecretKey) store.getKey(alias, null) : null;
            }
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build());
            SecretKey key = generator.generateKey();
            SecureKeyVault.remember(key, alias);
            return key;
        } catch (RuntimeException e) {
            // Unchecked exceptions are rethrown as they are, so only checked keystore and provider
            // exceptions get wrapped below with the alias.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Key store operation failed for " + alias, e);
        }
    }
}
