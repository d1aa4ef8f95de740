/*
 * Wraps the caller's key array as given, without copying it, so close() zeroes the caller's own
 * bytes and then sets wiped; toString never prints the key.
 */
package app.call2;

import java.util.Arrays;

/**
 * Holds a storage key; closing wipes the key bytes.
 */
public final class CallStorageKey implements AutoCloseable {
    public final byte[] key;
    public boolean wiped;

    public CallStorageKey(byte[] key) {
        this.key = key;
    }

    @Override
    public final synchronized void close() {
        Arrays.fill(key, 0, key.length, (byte) 0);
        wiped = true;
    }

    @Override
    public final String toString() {
        return "CallV2StorageKey(<redacted>)";
    }
}
