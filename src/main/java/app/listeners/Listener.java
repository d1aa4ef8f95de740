/*
 * A single-method callback, so a lambda can be passed where a Listener is expected.
 */
package app.listeners;

/** Hears the id of a finished piece of work. */
public interface Listener {
    void onEvent(String id);
}
