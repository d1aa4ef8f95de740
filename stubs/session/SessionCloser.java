// Stand-in for Camera2-pipe's closer of the current capture session, written from its callers here.
package session;

import java.util.concurrent.atomic.AtomicReference;

/** Closes owner's current session once; closed tells it did. */
public class SessionCloser {
    public final Object lock = new Object();
    public boolean closed;
    public final Owner owner;

    public SessionCloser(Owner owner) {
        this.owner = owner;
    }

    /** Holds the session that is current. */
    public static class Owner {
        public final AtomicReference<Object> current = new AtomicReference<>();
    }
}
