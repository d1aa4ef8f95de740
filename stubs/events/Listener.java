// Stand-in for a listener type of the app's bundled media libraries, written from its callers here.
package events;

/** A listener that registries keep and factories open by name. */
public interface Listener {
}
