// Stand-in for Play services' ListenerHolder.Notifier as the location callback uses it, written from its callers here.
package listeners;

public interface ListenerNotifier {
    /** Hands the held location result to the listener. */
    void onLocationResult(Object listener);
}
