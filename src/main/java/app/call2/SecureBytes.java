/*
 * Holds a private copy of 1 to 8192 bytes behind a lock. matches compares in time that does not
 * depend on where the bytes differ, and use hands a block a fresh copy that is zeroed afterwards.
 * close zeroes and drops the buffer; after that, matches returns false and use throws.
 */
package app.call2;

import java.security.MessageDigest;
import java.util.Arrays;

import callbacks.UnaryFunction;
import checks.Requirements;

public final class SecureBytes implements AutoCloseable {
    public final Object lock = new Object();
    public byte[] bytes;

    public SecureBytes(byte[] candidate) {
        // An empty array or one longer than 8192 bytes is rejected; for example, 8192 bytes pass
        // and 8193 fail.
        if (1 > candidate.length || candidate.length >= 8193) {
            Requirements.fail("Failed requirement.");
            throw null;
        }
        this.bytes = Arrays.copyOf(candidate, candidate.length);
    }

    public final boolean matches(byte[] candidate) {
        synchronized (this.lock) {
            byte[] current = this.bytes;
            if (current == null) {
                return false;
            }
            // MessageDigest.isEqual does not stop at the first differing byte, and it returns
            // false when the lengths differ.
            return MessageDigest.isEqual(current, candidate);
        }
    }

    /** The same as use. */
    public final Object load(UnaryFunction block) {
        return use(block);
    }

    public final Object use(UnaryFunction block) {
        byte[] copy;
        synchronized (this.lock) {
            byte[] current = this.bytes;
            if (current != null) {
                copy = Arrays.copyOf(current, current.length);
            } else {
                throw new IllegalArgumentException("Required value was null.");
            }
        }
        try {
            // The block gets its own copy, so the stored bytes are not changed and the lock is not
            // held while it runs.
            return block.invoke(copy);
        } finally {
            // wipe the temporary copy once the block is done with it
            Arrays.fill(copy, 0, copy.length, (byte) 0);
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        synchronized (this.lock) {
            byte[] current = this.bytes;
            if (current != null) {
                Arrays.fill(current, 0, current.length, (byte) 0);
            }
            this.bytes = null;
        }
    }

    @Override
    public final String toString() {
        return "CallV2OutgoingCandidate(<redacted>)";
    }
}
