/*
 * Guards removal of a lease's run from its journal: kind 0 wraps a kind-1 copy and runs it under
 * the state store's lock, and any other kind performs the checks and the removal. Removal needs no
 * "blocked" entry, a false scheduler result, and a captured state that is active and still equals
 * the stored one. Otherwise the action ends in LeaseStore.throwUnauthorized().
 */
package app.transfer;

import callbacks.ValueSupplier;
import kotlin.Unit;

/** Block check on the lease store: either queues itself on the state store or removes the selected lease's run. */
public final class BlockCheckAction implements ValueSupplier {
    public final int kind;
    public final LeaseStore owner;
    public final LeaseState state;

    public BlockCheckAction(LeaseStore owner, LeaseState state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public Object invoke() {
        LeaseState state;
        switch (kind) {
            case 0: {
                LeaseStore store = owner;
                BlockCheckAction guard = new BlockCheckAction(store, this.state, 1);
                // Running the kind-1 copy inside runLocked keeps the checks and the removal under
                // the state store's lock.
                store.stateStore.runLocked(guard::invoke);
                return Unit.INSTANCE;
            }
            default: {
                LeaseStore store = owner;
                // A stored block or a true scheduler result breaks out of the switch and reaches
                // the unauthorized throw.
                if (store.stateStore.readBounded(0, "blocked") != null || (Boolean) store.scheduler.invoke()) break;
                state = this.state;
                // An inactive state, or one that no longer matches the stored state, is refused
                // the same way.
                if (!state.active || !store.loadState().equals(state)) break;
                JournalStore journal = store.leaseRegistry;
                String status = state.lease;
                status.getClass();
                journal.removeRun(status);
                return Unit.INSTANCE;
            }
        }
        LeaseStore.throwUnauthorized();
        throw null;
    }
}
