/*
 * Performs a compare-and-set write to a JournalStore entry. It checks that the key is active, then
 * loads the entry for the key and namespace. The stored revision, or 0 when there is no entry,
 * must equal expectedVersion, or the call fails with CONFLICT. On success the old plaintext is
 * zeroed, newData is written with revision expectedVersion + 1, and a record holding that revision
 * and newData is returned.
 */
package app.transfer;

import java.util.Arrays;

import callbacks.ValueSupplier;

public final class VersionedStoreWriter implements ValueSupplier {

    public final JournalStore store;
    public final String key;
    public final String namespace;
    public final long expectedVersion;
    public final byte[] newData;

    public VersionedStoreWriter(JournalStore otrDb, String fingerprint, String who, long expectedVersion, byte[] bytes) {
        this.store = otrDb;
        this.key = fingerprint;
        this.namespace = who;
        this.expectedVersion = expectedVersion;
        this.newData = bytes;
    }

    @Override
    public final Object invoke() {
        try {
            JournalStore otrDb2 = this.store;
            otrDb2.verifyActive(this.key);
            String otrKey = JournalStore.jobKey(this.key, this.namespace);
            CloudUploadJournalRecord entry = otrDb2.loadEntry(otrKey);
            try {
                // For example, no entry and expectedVersion 0 passes and writes revision 1, while
                // a stored 3 with an expected 2 fails.
                long storedVersion = entry != null ? entry.revision : 0L;
                ReminderUploadHelpers.requireOrFail(storedVersion == this.expectedVersion, FailureReason.CONFLICT);
            } catch (Throwable e) {
                // The loaded plaintext is zeroed before the conflict is thrown on.
                if (entry != null) {
                    byte[] stale = entry.payload;
                    Arrays.fill(stale, 0, stale.length, (byte) 0);
                }
                throw e;
            }
            long currentValue = this.expectedVersion;
            if (entry != null) {
                // The old payload is no longer needed once the revision check has passed, so it is
                // zeroed before the write.
                byte[] stale = entry.payload;
                Arrays.fill(stale, 0, stale.length, (byte) 0);
            }
            long newVersion = currentValue + 1;
            otrDb2.encryptAndWrite(this.newData, otrKey, newVersion);
            return new CloudUploadJournalRecord(newVersion, this.newData);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
