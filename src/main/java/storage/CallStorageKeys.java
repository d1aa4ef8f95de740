/*
 * Unseals a 32-byte call key stored as an AES-GCM record. It loads the vault, fetches the alias's
 * keystore key under the vault's per-alias lock, and decrypts with associated data built from the
 * settings and the key id. A record therefore opens only under the same settings and key id it was
 * sealed with, and every failure becomes a KeyVaultException with a StorageErrorCode.
 */
package storage;

import app.call2.CallStorageKey;
import app.call2.KeyStoreKeyManager;
import app.call2.KeyVaultException;
import app.call2.StorageErrorCode;
import app.call2.WrappedKey;
import app.cloud.upload.AccountSettings;
import app.plugin.PluginHandler;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;
import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import securestore.SecureKeyVault;

/** What sealing a call key needs: the keystore, the source of new key ids, and randomness. */
public class CallStorageKeys {
    public final Object keyStore;
    public final Object keyIdSource;
    public final Object random;

    public CallStorageKeys(SecureKeyVault keyStore, Object keyIdSource, SecureRandom random) {
        this.keyStore = keyStore;
        this.keyIdSource = keyIdSource;
        this.random = random;
    }

    /** The associated data binding a sealed key to its settings and key id (the unwrap side uses the same). */
    public static byte[] associatedData(AccountSettings settings, UUID keyId) {
        return PluginHandler.concatWithUuid(settings, keyId);
    }

    /**
     * Opens a sealed key record: bytes 24..36 are the GCM nonce and 36..84 the sealed 32-byte key,
     * under the keystore key of the settings' alias for the record's key id. A missing keystore
     * key is MISSING; a record that does not open, or opens to another length, INVALID_RECORD.
     */
    public CallStorageKey unwrap(AccountSettings settings, WrappedKey wrapped) throws KeyVaultException {
        byte[] record = wrapped.keyBytes;
        // Arrays.copyOfRange pads short input with zeros instead of throwing, so records under 84
        // bytes are refused here first.
        if (record.length < 84) throw new KeyVaultException(StorageErrorCode.INVALID_RECORD);
        UUID keyId = wrapped.toUuid();
        SecureKeyVault vault = (SecureKeyVault) keyStore;
        // A keystore that will not load surfaces from prepare as TEMPORARILY_UNAVAILABLE.
        vault.prepare();
        String alias = settings.keyAlias(keyId);
        SecretKey key = (SecretKey) vault.keyOperation(alias, new KeyStoreKeyManager(vault, alias, 1));
        if (key == null) throw new KeyVaultException(StorageErrorCode.MISSING);
        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The nonce is 12 bytes and the tag 128 bits: bytes 36..84 are 48 bytes, a 32-byte
            // ciphertext followed by its 16-byte tag.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Arrays.copyOfRange(record, 24, 36)));
            cipher.updateAAD(associatedData(settings, keyId));
            plain = cipher.doFinal(Arrays.copyOfRange(record, 36, 84));
        } catch (AEADBadTagException e) {
            throw new KeyVaultException(StorageErrorCode.INVALID_RECORD);
        } catch (Exception e) {
            throw new KeyVaultException(e instanceof SecurityException ? StorageErrorCode.ACCESS_DENIED : StorageErrorCode.TEMPORARILY_UNAVAILABLE);
        }
        if (plain.length != 32) {
            // The wrong-sized plaintext is zeroed before throwing so it does not stay in memory.
            Arrays.fill(plain, (byte) 0);
            throw new KeyVaultException(StorageErrorCode.INVALID_RECORD);
        }
        return new CallStorageKey(plain);
    }
}
