/*
 * Holds the four ids of a calls account binding and derives stable bytes from them. toBytes
 * length-prefixes each id, and fingerprint hashes that encoding with SHA-256; toByteArray and
 * publicKey return those same results. keyAlias builds a keystore alias from the installation id
 * and a key id. The ids are also passed to the g7.n_2 superclass, and accountId starts as the user
 * id.
 */
package app.cloud.upload;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * The calls account binding of this installation: installation, store, user and device ids. The
 * other public fields hold values of this class's other roles (account entry, metrics store and
 * queue, executor, quirk source, settings database), set and read by their callers.
 */
public class AccountSettings extends g7.n_2 {
    public final String installationId;
    public final String storeId;
    public final String userId;
    public final String deviceId;
    public Object account;
    public Object accountId;
    public Object store;
    public Object queue;
    public Object executor;
    public Object source;
    public Object database;
    public Object clearStatement;

    public AccountSettings(String installationId, String storeId, String userId, String deviceId) {
        super(installationId, storeId, userId, deviceId);
        this.installationId = installationId;
        this.storeId = storeId;
        this.userId = userId;
        this.deviceId = deviceId;
        // accountId starts equal to userId, but it is a mutable public field that callers may
        // replace.
        this.accountId = userId;
    }

    /** The four ids, each as a 4-byte big-endian length followed by its UTF-8 bytes. */
    public final byte[] toBytes() {
        // All four ids must be non-null, because getBytes on a null id throws.
        String[] parts = {installationId, storeId, userId, deviceId};
        byte[][] encoded = new byte[4][];
        int size = 0;
        for (int i = 0; i < 4; i++) {
            encoded[i] = parts[i].getBytes(StandardCharsets.UTF_8);
            // Each id adds 4 length bytes plus its UTF-8 length: "ab", "c", "d", "é" give 6 + 5 +
            // 5 + 6 = 22 bytes, since é takes two bytes.
            size += 4 + encoded[i].length;
        }
        // The buffer is sized exactly, so the backing array is full and array() returns the whole
        // encoding.
        ByteBuffer buffer = ByteBuffer.allocate(size);
        for (byte[] part : encoded) {
            // The length prefix keeps boundaries distinct: ("ab", "c") and ("a", "bc") encode
            // differently, so such bindings do not collide before hashing.
            buffer.putInt(part.length).put(part);
        }
        return buffer.array();
    }

    public final byte[] toByteArray() {
        return toBytes();
    }

    /** SHA-256 of toBytes(); two bindings match when their fingerprints are equal. */
    public final byte[] fingerprint() {
        try {
            // Every Java platform is required to provide SHA-256, so the catch is not expected to
            // run.
            return MessageDigest.getInstance("SHA-256").digest(toBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The binding's identity key bytes, its fingerprint. */
    public final byte[] publicKey() {
        return fingerprint();
    }

    /** Keystore alias of one key of this binding. */
    public final String keyAlias(UUID keyId) {
        // The alias is the prefix, the installation id and the UUID's standard text form joined by
        // dots, so the same installation and key id always give the same alias.
        return "polymorph.calls_v2." + installationId + "." + keyId;
    }

    public final String keyFor(UUID keyId) {
        return keyAlias(keyId);
    }
}
