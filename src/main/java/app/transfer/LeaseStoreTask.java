package app.transfer;

/** Kind 0 reads the lease store's current selection under the state lock; kind 1 revokes its lease. */
public final class LeaseStoreTask implements of.a_2 {
    public final LeaseStore owner;
    public final int kind;

    public LeaseStoreTask(LeaseStore owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object a() {
        if (kind == 1) {
            // Kind 1 revokes: a fresh state without a lease is saved, then the old lease is invalidated.
            Selection2 current = owner.loadState();
            owner.saveState(new Selection2(java.util.UUID.randomUUID().toString(), null, false));
            owner.invalidateLease(current);
            return current;
        }
        return owner.loadState();
    }
}
