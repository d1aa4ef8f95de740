/*
 * Holds an account name, a remote path and a copy of a small ASCII payload, and grants access to
 * them only while the object is open and the caller's token matches the account name.
 * executeAuthorized registers a handler, decodes the payload and runs a block, checking
 * authorization before and after the block. close marks the object closed, zeroes the payload and
 * runs every handler that is still registered. A handler therefore runs when the object is closed
 * while its block is still executing. Every field is read and changed under lock.
 */
package app.transfer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.UUID;

import app.crypto.mac.KeyProtoHandler;
import callbacks.BinaryFunction;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import collections.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CloudUploadAccess implements AutoCloseable {

    public final Object lock;
    public final String accountName;
    public final String folderPath;
    public final BlockCheckAction storage;
    public final byte[] payload;
    /**
     * Maps a random per-call token to its handler, in insertion order. It holds only calls that
     * are currently running.
     */
    public final LinkedHashMap pendingCallbacks;
    public boolean closed;

    public CloudUploadAccess(String accountName, String remotePath, byte[] payload, BlockCheckAction storage) {
        this.lock = new Object();
        this.accountName = accountName;
        this.folderPath = remotePath;
        this.storage = storage;
        // Copied, so that wiping on close does not change the caller's array and the caller cannot
        // change this copy.
        this.payload = Arrays.copyOf(payload, payload.length);
        this.pendingCallbacks = new LinkedHashMap();
        if (!ReminderUploadHelpers.requireClientId(accountName)) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            // Reached only if the helper returns normally. It then raises a NullPointerException,
            // so construction still fails.
            throw null;
        }
        ReminderUploadHelpers.requireUpdateSignature(remotePath);
        int length = this.payload.length;
        // The length must be 1 to 4096 bytes. For example, an empty payload or a 4097-byte payload
        // is rejected.
        if (1 > length || length >= 4097) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            throw null;
        }
        // Only printable ASCII characters are accepted.
        for (byte b : this.payload) {
            if (33 > b || b >= 127) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                throw null;
            }
        }
    }

    /**
     * Fails with an unauthorized CloudUploadException once the object is closed, or when the token
     * differs from accountName. Otherwise it runs the storage check. The callers shown here hold
     * lock when they call it.
     */
    public final void checkAuthorized(String token) {
        try {
            if (closed || !Intrinsics.areEqual(token, accountName)) {
                throw new CloudUploadException(UploadError.unauthorized, null, false, null, null, null, null, 126);
            }
            storage.invoke();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The handler is registered under a fresh UUID so that close can invoke it while the block
     * runs. The payload is decoded inside the lock, before close can zero it.
     */
    public final Object executeAuthorized(String token, ValueSupplier handler, BinaryFunction block) {
        String callbackToken = UUID.randomUUID().toString();
        String str;
        synchronized (lock) {
            checkAuthorized(token);
            pendingCallbacks.put(callbackToken, handler);
            str = new String(payload, Charsets.UTF_8);
        }
        try {
            synchronized (lock) {
                checkAuthorized(token);
            }
            // The block runs outside the lock, so close can go ahead at the same time. The check
            // after the block then makes the call fail instead of returning a result obtained
            // after close.
            Object invoke = block.invoke(str, new CredentialChecker(this, token));
            synchronized (lock) {
                checkAuthorized(token);
            }
            return invoke;
        } finally {
            synchronized (lock) {
                pendingCallbacks.remove(callbackToken);
            }
        }
    }

    @Override
    public final void close() {
        Iterable pending;
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            ArrayUtils.wipe(payload);
            pending = CollectionUtils.toList(pendingCallbacks.values());
            pendingCallbacks.clear();
        }
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            try {
                ((ValueSupplier) it.next()).invoke();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final String toString() {
        // Fixed text, so logging the object shows none of the account name, path or payload.
        return "CloudUploadNativeAccess(<private>)";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
