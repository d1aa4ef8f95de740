// Stand-in for the transfer connection's receive job, written from its callers here.
package callbacks;

import app.transfer.IncomingMessage;
import app.transfer.TransferConnection;
import java.util.ArrayDeque;
import java.util.Queue;
import kotlin.jvm.functions.Function0;

/** Kind 27 takes the next message waiting for the lease in target; null when none waits. */
public class ConnectionTask implements Function0<Object> {
    /** Messages waiting to be taken, in arrival order. */
    public static final Queue<IncomingMessage> inbox = new ArrayDeque<>();
    public final TransferConnection connection;
    public final int kind;
    public final Object target;

    public ConnectionTask(TransferConnection connection, int kind, Object target) {
        this.connection = connection;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        synchronized (inbox) {
            return inbox.poll();
        }
    }
}
