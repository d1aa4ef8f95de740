// Stand-in for small library holders merged under one name (a once-only reply callback, e.g. the Flutter key event channel's "handled" reply), written from their callers here.
package j4;

import java.util.function.Consumer;
import kotlin.jvm.functions.Function1;

/** Replies once: {@link #f(boolean)} hands the answer to {@link #o} and sets {@link #n}. */
public class d_2 {
    /** Set once the reply was given. */
    public boolean n;
    /** Who receives the reply: a Consumer or a Function1 taking a Boolean, or another holder. */
    public Object o;

    /** Gives the reply; later calls are ignored. */
    @SuppressWarnings("unchecked")
    public void f(boolean handled) {
        // A second reply returns silently here, where the Flutter embedding's per-event callback
        // throws IllegalStateException.
        if (n) {
            return;
        }
        n = true;
        if (o instanceof Consumer) {
            ((Consumer<Object>) o).accept(handled);
        } else if (o instanceof Function1) {
            ((Function1<Object, Object>) o).invoke(handled);
        }
    }
}
