/*
 * Holds an account id and a private copy of its secret bytes until closed.
 */
package app.call2;

import java.util.Arrays;
import java.util.UUID;

import collections.ArrayUtils;
import preconditions.Require;
import kotlin.jvm.internal.Intrinsics;

public final class SavedAccount implements AutoCloseable {
    public final String accountId;
    public final byte[] secret;
    public boolean closed;

    public SavedAccount(String accountId, byte[] payload) {
        this.accountId = accountId;
        UUID uuid = UUID.fromString(accountId);
        // The id must round-trip exactly through UUID, so only canonical lowercase version 4 ids
        // of variant 2 pass; uppercase fails.
        if (!Intrinsics.areEqual(uuid.toString(), accountId) || uuid.version() != 4 || uuid.variant() != 2) {
            Require.fail("Failed requirement.");
            throw null;
        }
        // Copying means close wipes only this copy, not the caller's array.
        this.secret = Arrays.copyOf(payload, payload.length);
    }

    @Override
    public final synchronized void close() {
        ArrayUtils.clear(this.secret);
        this.closed = true;
    }

    @Override
    public final String toString() {
        return "CallV2SavedAccount(<redacted>)";
    }
}
