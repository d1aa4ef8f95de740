/*
 * Performs one Android Keystore operation on a single alias each time it is invoked, with mode
 * choosing create, load or delete. Creation reports an existing alias through SecureKeyVault.fail
 * with CONFLICT, and otherwise generates a 256-bit AES key for GCM encryption and decryption with
 * no padding. Both creation and loading pass the resulting key and alias to
 * SecureKeyVault.remember. Deletion removes the alias entry and returns Unit. Any throwable,
 * checked ones included, is rethrown unchanged.
 */
package app.call2;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import callbacks.ValueSupplier;
import compat.PersonBuilders;
import kotlin.Unit;
import securestore.SecureKeyVault;

public final class KeyStoreKeyManager implements ValueSupplier {
    public final int mode;
    public final SecureKeyVault keyStore;
    public final String alias;

    public KeyStoreKeyManager(SecureKeyVault keyStore, String alias, int mode) {
        this.mode = mode;
        this.keyStore = keyStore;
        this.alias = alias;
    }

    @Override
    public final Object invoke() {
        try {
            switch (mode) {
                case 0:
                    keyStore.getClass();
                    KeyStore keyStore2 = KeyStore.getInstance("AndroidKeyStore");
                    // The Android keystore must be loaded with a null parameter before aliases can
                    // be queried.
                    keyStore2.load(null);
                    String alias = this.alias;
                    if (keyStore2.containsAlias(alias)) {
                        SecureKeyVault.fail(StorageErrorCode.CONFLICT);
                        throw null;
                    }

                    // Requiring randomized encryption means the keystore rejects a caller-chosen
                    // IV when encrypting, and the key is usable without user authentication.
                    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                            alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setKeySize(256)
                            .setBlockModes("GCM")
                            .setEncryptionPaddings("NoPadding")
                            .setRandomizedEncryptionRequired(true)
                            .setUserAuthenticationRequired(false);

                    // The extra builder configuration is applied only on API level 28 and above.
                    if (Build.VERSION.SDK_INT >= 28) {
                        PersonBuilders.configure(builder);
                    }

                    // The AndroidKeyStore provider generates the key inside the keystore and
                    // stores it under the alias.
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    keyGenerator.init(builder.build());
                    SecretKey secretKey = keyGenerator.generateKey();
                    secretKey.getClass();
                    SecureKeyVault.remember(secretKey, alias);
                    return secretKey;

                case 1:
                    keyStore.getClass();
                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                    SecretKey existing = null;
                    ks.load(null);
                    String alias2 = this.alias;
                    Key rawKey = ks.getKey(alias2, null);
                    // A missing alias yields null, while an entry that is not a SecretKey is
                    // reported as INVALID_RECORD.
                    if (rawKey == null) {
                        return null;
                    }

                    if (rawKey instanceof SecretKey) {
                        existing = (SecretKey) rawKey;
                    }

                    if (existing == null) {
                        SecureKeyVault.fail(StorageErrorCode.INVALID_RECORD);
                        throw null;
                    }
                    SecureKeyVault.remember(existing, alias2);
                    return existing;

                // Any mode other than 0 and 1 deletes the alias entry.
                default:
                    keyStore.getClass();
                    KeyStore ks3 = KeyStore.getInstance("AndroidKeyStore");
                    ks3.load(null);
                    ks3.deleteEntry(this.alias);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // The original throwable propagates as is, so callers see its real type rather than a
            // wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
