/*
 * Sends a prepare response for a media work over the scope's native call. invoke checks the
 * scope's state, fetches its call, runs respond under runExclusive, and checks the state again.
 * respond confirms that the work still belongs to the lease, builds a prepare_response action
 * naming the work and operationId, and passes it with key to call.media. Checked exceptions from
 * the JSON or the call escape unwrapped through rethrow.
 */
package app.transfer;

import app.call2.ForegroundCallScope;
import app.call2.MediaLease;
import app.call2.MediaWork;
import app.call2.NativeCall;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.json.JSONObject;

/**
 * Call work queued on a foreground call scope (kind 6): answers a media work's prepare request with
 * operationId and the key bytes, over the scope's native call, as WakeTask's kinds 6 and 7 do.
 */
public final class CallScopeTask implements Function0<Object> {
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

    /** The scope must be active before and after; the response goes out under the call's lock. */
    @Override
    public Object invoke() {
        scope.checkState();
        NativeCall call = scope.getRpcClient();
        call.runExclusive(() -> respond(call));
        scope.checkState();
        return Unit.INSTANCE;
    }

    /** Sent only while the work still belongs to this lease; otherwise the requirement fails. */
    private Object respond(NativeCall call) {
        try {
            // This compares identity, so a distinct lease object fails the check even if it is
            // equal.
            if (work.parent != lease) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            JSONObject action = new JSONObject()
                    .put("kind", "prepare_response")
                    .put("sequence", work.id)
                    .put("operation_id", work.label)
                    .put("response_operation_id", operationId);
            // The action is wrapped using the lease and the call's handle; the lambda passes back
            // only the header it receives.
            return call.media(lease.toActionJson(call.handle, action), key, (header, body) -> header);
        } catch (Exception e) {
            // rethrow always throws, so this throw statement itself is never reached.
            throw CallScopeTask.<RuntimeException>rethrow(e);
        }
    }

    /** Rethrows a checked exception undeclared, as the call's other tasks do. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked, so the original exception, checked or not, is thrown as it
        // is.
        throw (T) t;
    }
}
