/*
 * Holds a private copy of a byte payload for a media lease. close zeroes and drops the copy, and
 * toString never shows the contents.
 */
package app.call2;

import java.util.Arrays;

public final class MediaWork implements AutoCloseable {
    public final MediaLease parent;
    public final long id;
    public final String label;
    public byte[] payload;

    public MediaWork(MediaLease scope, long identifier, String tag, String displayLabel, byte[] ownedBytes) {
        // The tag argument is not stored. The caller's array is copied, so zeroing on close does
        // not touch the caller's bytes.
        parent = scope; id = identifier; label = displayLabel; payload = Arrays.copyOf(ownedBytes, ownedBytes.length);
    }

    /**
     * Synchronized; a second call finds payload already null and changes nothing.
     */
    @Override public final synchronized void close() {
        if (payload != null) Arrays.fill(payload, (byte) 0);
        payload = null;
    }

    @Override public final String toString() { return "CallV2MediaWork(redacted)"; }
}
