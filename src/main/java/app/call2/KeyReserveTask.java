/*
 * Performs the native-session steps that set up an account's call storage key, selected by kind.
 * Kind 0 sends acquire_registration and turns a positive control_scope into a CallV2Handle. Kind 1
 * checks that the native session is open and persistent, then runs kind 2 through SingleFlight
 * keyed by the request. Kind 2 does four things in order: it reserves a fresh key id on the native
 * side, and creates a keystore key under an alias derived from that id. It seals a 32-byte random
 * secret with AES-GCM and checks the blob unwraps back to it. Finally it records the wrapped blob
 * with record_key.
 */
package app.call2;

import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import app.cloud.upload.AccountSettings;
import callbacks.ValueSupplier;
import checks.Check;
import keystore.KeyStoreHolder;
import storage.CallStorageKeys;
import kotlin.text.Charsets;

import org.json.JSONObject;

public final class KeyReserveTask implements ValueSupplier {
    /**
     * Selects the branch in invoke; the constructor does not check it, and unknown values take the
     * reservation branch.
     */
    public final int kind;
    public final NativeCall session;
    public final AccountSettings request;

    public KeyReserveTask(NativeCall session, AccountSettings request, int kind) {
        this.kind = kind;
        this.session = session;
        this.request = request;
    }

    // Kind 0 acquires the registration scope, kind 1 runs the key reservation once per request,
    // and any other kind performs the reservation itself.
    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    NativeCall nativeCall = this.session;
                    AccountSettings accountSettings = this.request;
                    JSONObject base = new JSONObject();
                    JSONObject withOp = base.put("op", "acquire_registration");
                    withOp.getClass();
                    JSONObject withExpected = withOp.put("expected", CallProtocol.toInstallationJson(accountSettings));
                    withExpected.getClass();
                    JSONObject json = withExpected;
                    // The raw response bytes are decoded as UTF-8 JSON before control_scope is
                    // read.
                    byte[] responseBytes = nativeCall.requestRaw(json);
                    JSONObject response = new JSONObject(new String(responseBytes, Charsets.UTF_8));
                    long controlScope = response.getLong("control_scope");
                    CallV2Handle handle = null;
                    // Only a positive scope produces a handle; zero or negative goes to
                    // Check.fail.
                    if (controlScope > 0L) {
                        handle = new CallV2Handle(nativeCall.handle, controlScope);
                    } else {
                        Check.fail("Failed requirement.");
                    }
                    return handle;
                }
                case 1: {
                    NativeCall nativeCall = this.session;
                    AccountSettings accountSettings = this.request;
                    // A closed native handle fails with status 2, and a non-persistent session
                    // with status 9, before any key work starts.
                    if (nativeCall.handle == 0) {
                        throw new CallStatusException(2, 0);
                    }
                    if (!nativeCall.isPersistent) {
                        throw new CallStatusException(9, 0);
                    }
                    // The actual reservation is this same class with kind 2, run through
                    // SingleFlight.runSingleFlight with the request as key.
                    return (WrappedKey) SingleFlight.runSingleFlight(accountSettings, new KeyReserveTask(nativeCall, accountSettings, 2));
                }
                default: {
                    NativeCall nativeCall = this.session;
                    AccountSettings accountSettings = this.request;
                    CallStorageKeys keys = nativeCall.callKeys;
                    ((KeyStoreHolder) keys.keyStore).prepare();
                    UUID uuid = (UUID) ((ValueSupplier) keys.keyIdSource).invoke();
                    String keyId = uuid.toString();
                    keyId.getClass();
                    // The generated id is validated as a UUID before it is placed in the reserve
                    // request.
                    CallProtocol.requireValidUuid(keyId);
                    JSONObject reserveBase = new JSONObject();
                    JSONObject reserveOp = reserveBase.put("op", "reserve");
                    reserveOp.getClass();
                    JSONObject reserveBinding = reserveOp.put("binding", CallProtocol.toInstallationJson(accountSettings));
                    reserveBinding.getClass();
                    JSONObject referenceBase = new JSONObject();
                    JSONObject referenceKind = referenceBase.put("kind", "android_keystore");
                    referenceKind.getClass();
                    JSONObject reference = referenceKind.put("key_id", uuid.toString());
                    reference.getClass();
                    JSONObject reserve = reserveBinding.put("reference", reference);
                    reserve.getClass();
                    // The reservation is sent first; record_key is sent only at the end, after
                    // local key creation and the round-trip check succeed.
                    nativeCall.requestRaw(reserve);
                    String alias = accountSettings.keyAlias(uuid);
                    KeyStoreHolder keyStore = (KeyStoreHolder) keys.keyStore;
                    // A key already present under this alias (action 1) makes the alias unusable,
                    // reported as CONFLICT before anything is created.
                    if ((SecretKey) keyStore.keyOperation(alias, new KeyStoreAction(keyStore, alias, 1)) != null) {
                        throw new CallStorageException(StorageErrorCode.CONFLICT);
                    }
                    KeyStoreHolder createStore = (KeyStoreHolder) keys.keyStore;
                    // Action 0 supplies the key that seals the secret below.
                    SecretKey key = (SecretKey) createStore.keyOperation(alias, new KeyStoreAction(createStore, alias, 0));
                    byte[] secret = new byte[32];
                    WrappedKey wrappedKey;
                    try {
                        try {
                            ((SecureRandom) keys.random).nextBytes(secret);
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // Mode 1 is Cipher.ENCRYPT_MODE; the IV is chosen by the provider and
                            // read back with getIV.
                            cipher.init(1, key);
                            // The associated data binds the ciphertext to these account settings
                            // and this UUID, so unwrapping under other values fails GCM
                            // authentication.
                            cipher.updateAAD(CallStorageKeys.associatedData(accountSettings, uuid));
                            byte[] prefix = WrappedKey.keyPrefix;
                            byte[] iv = cipher.getIV();
                            iv.getClass();
                            byte[] sealed = cipher.doFinal(secret);
                            sealed.getClass();
                            // Blob layout: prefix, 16 UUID bytes (most then least significant),
                            // IV, then ciphertext plus tag; e.g. a 12-byte IV and 16-byte tag give
                            // prefix.length + 16 + 12 + 48 bytes.
                            wrappedKey = new WrappedKey(java.nio.ByteBuffer.allocate(prefix.length + 16 + iv.length + sealed.length).put(prefix).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).put(iv).put(sealed).array());
                            // The new blob is unwrapped at once, so a key that cannot be read back
                            // fails here rather than after it is recorded.
                            CallStorageKey storageKey = keys.unwrap(accountSettings, wrappedKey);
                            Throwable failure = null;
                            try {
                                // The stored key must unwrap back to the secret that was just sealed.
                                boolean equal;
                                // wiped and key are read under the key's own lock;
                                // MessageDigest.isEqual compares without stopping at the first
                                // differing byte.
                                synchronized (storageKey) {
                                    if (storageKey.wiped) {
                                        throw new IllegalStateException("Call storage key is closed");
                                    }
                                    equal = MessageDigest.isEqual(storageKey.key, secret);
                                }
                                if (!equal) {
                                    CallProtocol.throwInvalidRecord();
                                    throw null;
                                }
                            } catch (Throwable t) {
                                failure = t;
                                throw t;
                            } finally {
                                // closeFinally closes storageKey on every path and, if closing
                                // fails after an earlier failure, keeps the original as the
                                // primary error.
                                kotlin.jdk7.AutoCloseableKt.closeFinally(storageKey, failure);
                            }
                        } catch (Exception e) {
                            if (e instanceof CallStorageException) {
                                throw e;
                            }
                            StorageErrorCode error = !(e instanceof KeyPermanentlyInvalidatedException)
                                    ? e instanceof SecurityException ? StorageErrorCode.ACCESS_DENIED
                                    : StorageErrorCode.TEMPORARILY_UNAVAILABLE : StorageErrorCode.INVALID_RECORD;
                            throw new CallStorageException(error);
                        }
                    } finally {
                        // The plaintext secret is zeroed on every exit, whether sealing succeeded
                        // or threw.
                        Arrays.fill(secret, 0, 32, (byte) 0);
                    }
                    JSONObject recordBase = new JSONObject();
                    JSONObject recordOp = recordBase.put("op", "record_key");
                    recordOp.getClass();
                    JSONObject recordExpected = recordOp.put("expected", CallProtocol.toInstallationJson(accountSettings));
                    recordExpected.getClass();
                    JSONObject entryBase = new JSONObject();
                    JSONObject entryKind = entryBase.put("kind", "android_keystore");
                    entryKind.getClass();
                    byte[] keyBytes = wrappedKey.keyBytes;
                    // The encoder gets a copy, so wrappedKey.keyBytes is never passed to it
                    // directly.
                    byte[] copy = Arrays.copyOf(keyBytes, keyBytes.length);
                    copy.getClass();
                    JSONObject entry = entryKind.put("wrapped", CallProtocol.encodeBase64Url(copy));
                    entry.getClass();
                    JSONObject recordKey = recordExpected.put("record", entry);
                    recordKey.getClass();
                    // wrappedKey is returned only after the record_key request returns without
                    // throwing.
                    nativeCall.requestRaw(recordKey);
                    return wrappedKey;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from JSON, crypto and keystore calls propagate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
