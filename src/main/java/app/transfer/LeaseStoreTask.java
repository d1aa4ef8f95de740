package app.transfer;

/** Kind 0 reads the lease store's current selection under the state lock. */
public final class LeaseStoreTask implements of.a_2 {
    public final LeaseStore owner;
    public final int kind;

    public LeaseStoreTask(LeaseStore owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return owner.loadState();
    }
}
