package app.transfer;

import java.util.Arrays;

/**
 * Writes a run's payload at the revision after expectedRevision, under the journal's directory
 * lock. A stored revision other than expectedRevision (0 when there is none) fails as CONFLICT.
 */
public final class CreateRunTask implements of.a_2 {
    public final JournalStore store;
    public final String lease;
    public final String run;
    public final long expectedRevision;
    public final byte[] payload;

    public CreateRunTask(JournalStore store, String lease, String run, long expectedRevision, byte[] payload) {
        this.store = store;
        this.lease = lease;
        this.run = run;
        this.expectedRevision = expectedRevision;
        this.payload = payload;
    }

    @Override
    public Object a() {
        store.verifyActive(lease);
        String key = JournalStore.jobKey(lease, run);
        CloudUploadJournalRecord existing = store.loadEntry(key);
        long current = existing == null ? 0L : existing.revision;
        if (existing != null) {
            Arrays.fill(existing.payload, (byte) 0);
        }
        ReminderUploadHelpers.requireOrFail(current == expectedRevision, FailureReason.CONFLICT);
        long revision = expectedRevision + 1;
        store.encryptAndWrite(payload, key, revision);
        return new LeasedEntry(revision, payload);
    }
}
