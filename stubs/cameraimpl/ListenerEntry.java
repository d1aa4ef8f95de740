// Stand-in for CameraX's presence listener entry (a listener and the executor it is told on), written from its callers here.
package cameraimpl;

import java.util.concurrent.Executor;

public final class ListenerEntry extends l0.a_2 {
    public final Executor executor;
    public final PresenceListener listener;

    public ListenerEntry(Executor executor, PresenceListener listener) {
        super(executor, listener);
        this.executor = executor;
        this.listener = listener;
    }
}
