/*
 * Works on a LeaseStore in one of two modes. Mode 0 loads the state and returns it rewritten by
 * withRevision with a null value and code 3 when a "blocked" entry exists or the scheduler returns
 * true. Otherwise it returns the state unchanged. Any other mode writes the "blocked" marker and
 * saves the state with a new random UUID and code 2. It then invalidates the lease and returns
 * Unit.
 */
package app.transfer;

import java.util.UUID;

import callbacks.ValueSupplier;
import kotlin.Unit;

public final class BlockStateTask implements ValueSupplier {

    public final int mode;
    public final LeaseStore owner;

    public BlockStateTask(LeaseStore leaseStore, int mode) {
        this.mode = mode;
        this.owner = leaseStore;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                LeaseStore store = this.owner;
                LeaseState selection = store.loadState();
                return ((store.stateStore.readBounded(0, "blocked") != null) || ((Boolean) store.scheduler.invoke()).booleanValue()) ? LeaseState.withRevision(selection, null, 3) : selection;
            default:
                LeaseStore store2 = this.owner;
                // The marker's content is empty. Mode 0 checks only whether the entry is present.
                store2.stateStore.writeAtomically("blocked", new byte[0]);
                LeaseState selection2 = store2.loadState();
                String string = UUID.randomUUID().toString();
                store2.saveState(LeaseState.withRevision(selection2, string, 2));
                // Invalidation uses the state loaded before the save, not the rewritten one.
                store2.invalidateLease(selection2);
                return Unit.INSTANCE;
        }
    }
}
