// Stand-in for a completion signal, written from its callers here.
package signals;

/** Runs its action each time it is signalled. */
public class Notifier {
    public final Runnable action;

    public Notifier(Runnable action) {
        this.action = action;
    }

    public void signal() {
        action.run();
    }
}
