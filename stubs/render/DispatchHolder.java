// Stand-in for a renderer's deferred dispatch, written from its callers here.
package render;

public final class DispatchHolder {
    /** Sends what is pending. */
    public interface Dispatcher {
        void dispatch();
    }

    public final Dispatcher dispatcher;

    public DispatchHolder(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
