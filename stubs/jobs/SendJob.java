// Stand-in for the transfer connection's send job, written from its callers here.
package jobs;

import app.transfer.TransferConnection;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

/** Kind 9 queues the payload under its id on the connection's outbox for the lease in target. */
public class SendJob implements Function0<Object> {
    /** What each connection has sent, in order: {target, id, payload}. */
    public static final List<Object[]> outbox = new ArrayList<>();
    public final TransferConnection connection;
    public final Object target;
    public final String id;
    public final byte[] payload;
    public final int kind;

    public SendJob(TransferConnection connection, Object target, String id, byte[] payload, int kind) {
        this.connection = connection;
        this.target = target;
        this.id = id;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        synchronized (outbox) {
            outbox.add(new Object[]{target, id, payload.clone()});
        }
        return null;
    }
}
