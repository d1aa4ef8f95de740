/*
 * Passes a revision and payload bytes unchanged to the CloudUploadJournalRecord base.
 */
package app.transfer;

/** A journal entry as loaded under the lease's directory lock: its revision and plain payload. */
public final class LeasedEntry extends CloudUploadJournalRecord {
    public LeasedEntry(long revision, byte[] payload) {
        super(revision, payload);
    }
}
