/*
 * Deferred lookup that, when invoked, has the holder's directory client load a snapshot for the
 * owner with the store's crypto session, and returns that snapshot.
 */
package app.call2;

import app.core.ShareStore;
import callbacks.ValueSupplier;
import camera.session.CleanupTicketHolder;

public final class LookupAction implements ValueSupplier {
    public final int variant;
    public final CleanupTicketHolder holder;
    public final ForegroundCallScope store;
    public final ShareStore owner;

    public LookupAction(CleanupTicketHolder cleanupTicketHolder, ForegroundCallScope foregroundCallScope, ShareStore shareStore, int i) {
        this.variant = i;
        this.holder = cleanupTicketHolder;
        this.store = foregroundCallScope;
        this.owner = shareStore;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        // Both branches make the identical call, so variant does not change the result.
        switch (this.variant) {
            case 0:
                // The holder's directory must be a DirectoryClient, or the cast throws
                // ClassCastException.
                return ((DirectoryClient) this.holder.directory).loadSnapshot(this.store.cryptoSession, this.owner);
            default:
                return ((DirectoryClient) this.holder.directory).loadSnapshot(this.store.cryptoSession, this.owner);
        }
    }
}
