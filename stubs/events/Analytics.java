// Stand-in for a Media3 listener-set event lambda (kind 5: the audio capabilities changed), written from its callers here.
package events;

/** Tells one listener of the event; the listeners of these sets are Runnables run on the event. */
public final class Analytics implements media.ListenerSet.Event {
    public final int kind;

    public Analytics(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((Runnable) listener).run();
    }
}
