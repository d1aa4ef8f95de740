package app.transfer;

import app.call2.ForegroundCallScope;
import app.call2.MediaLease;
import app.call2.MediaWork;

/** Call work queued on a foreground call scope: a media lease and its work, an operation id and its key bytes. */
public final class CallScopeTask {
    public final ForegroundCallScope scope;
    public final MediaLease lease;
    public final MediaWork work;
    public final String operationId;
    public final byte[] key;
    public final int kind;

    public CallScopeTask(ForegroundCallScope scope, MediaLease lease, MediaWork work, String operationId, byte[] key, int kind) {
        this.scope = scope;
        this.lease = lease;
        this.work = work;
        this.operationId = operationId;
        this.key = key;
        this.kind = kind;
    }
}
