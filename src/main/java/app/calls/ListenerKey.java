/*
 * A registered listener receives each capture event's EventPayload through handle.
 */
package app.calls;

import app.payload.EventPayload;

/** A registered listener of capture events. */
public interface ListenerKey {
    void handle(EventPayload payload);
}
