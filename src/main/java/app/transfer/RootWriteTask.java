/*
 * Performs two journal operations on a space's data, chosen by kind, and each first requires the
 * space to be active. Kind 0 sets the space's root entry to value, either creating it at version 1
 * or accepting an identical existing root. Any other kind treats value as a job id and returns
 * that job's loaded entry, which may be null.
 */
package app.transfer;

public final class RootWriteTask implements of.a_2 {
    public final int kind;
    public final JournalStore store;
    public final String key;
    public final String value;

    public RootWriteTask(JournalStore store, String key, String value, int kind) {
        this.kind = kind;
        this.store = store;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object a() {

        switch (this.kind) {
            case 0: {
        String spaceId = key;
        String value = this.value;
        JournalStore store = this.store;
        store.verifyActive(spaceId);
        String rootKey = "root-" + spaceId;
        LeasedEntry entry = store.loadEntry(rootKey);
        boolean present;
        if (entry != null) {
            // an existing root must match the requested value
            present = new String(entry.payload, kotlin.text.Charsets.UTF_8).equals(value);
            ReminderUploadHelpers.requireOrFail(present, FailureReason.CONFLICT);
        } else {
            byte[] valueBytes = value.getBytes(kotlin.text.Charsets.UTF_8);
            store.encryptAndWrite(valueBytes, rootKey, 1L);
        }
                return kotlin.Unit.INSTANCE;
            }
            default: {
        JournalStore store = this.store;
        String spaceId = key;
        String jobId = value;
        store.verifyActive(spaceId);
        Object result = store.loadEntry(JournalStore.jobKey(spaceId, jobId));
                return result;
            }
        }
    }
}
