// Stand-in for AndroidX window's layout-info tracker, written from its callers here.
package tracking;

/** Holds the registry of activity listeners that layout changes are sent to. */
public class LayoutTracker {
    public final Object registry = new app.plugin.ListenerRegistry();
}
