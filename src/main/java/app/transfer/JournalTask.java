package app.transfer;

/** Runs the journal step kind for lease (as StorageTask does) under the journal's directory lock. */
public final class JournalTask implements of.a_2 {
    public final JournalStore store;
    public final String lease;
    public final int kind;

    public JournalTask(JournalStore store, String lease, int kind) {
        this.store = store;
        this.lease = lease;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return new StorageTask(store, lease, kind).a();
    }
}
