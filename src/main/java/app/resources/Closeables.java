/*
 * Static forwarder that passes id unchanged to listener.onEvent.
 */
package app.resources;

import app.listeners.Listener;

/** Tells a listener the id of a piece of work. */
public class Closeables {
    public static void dispatch(String id, Listener listener) {
        listener.onEvent(id);
    }
}
