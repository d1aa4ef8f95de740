// Stand-in for a one-shot result callback, written from its callers here.
package results;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/** Completes once; kind 6 asks a peer session for its state, ref holding the answer. */
public class ResultCallback {
    public final Object ref;
    public final Object owner;
    public final Object session;
    public final int kind;
    public Consumer<Object> onComplete;
    private final AtomicBoolean done = new AtomicBoolean();

    public ResultCallback(Object ref, Object owner, Object session, int kind) {
        this.ref = ref;
        this.owner = owner;
        this.session = session;
        this.kind = kind;
    }

    /** The first value completes the callback; later ones are dropped. */
    public void complete(Object value) {
        if (done.getAndSet(true)) {
            return;
        }
        if (ref instanceof refs.ValueRef) {
            ((refs.ValueRef) ref).value = value;
        }
        if (onComplete != null) {
            onComplete.accept(value);
        }
    }
}
