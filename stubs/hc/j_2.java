// Stand-in for small Kotlin lambdas merged under one name (kind 4: a job-completion handler that completes a future's completer), written from their callers here.
package hc;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A one-argument function; the kind chosen at construction decides what it does. */
public class j_2 implements of.l_2 {
    public final Object n;
    public final int kind;
    public final Object o;

    public j_2(Object first, int kind, Object second) {
        this.n = first;
        this.kind = kind;
        this.o = second;
    }

    /**
     * Kind 4: {@code value} is the job's failure or null; the completer in n gets the job's
     * result, a cancellation or the failure. Other kinds hand the value to the function in n.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object c(Object value) {
        if (kind == 4) {
            p1.i completer = (p1.i) n;
            Throwable failure = (Throwable) value;
            if (failure == null) {
                completer.b(((yf.q_2) o).I());
            } else if (failure instanceof CancellationException) {
                completer.c();
            } else {
                completer.d(failure);
            }
            return Unit.INSTANCE;
        }
        if (n instanceof Function1) {
            return ((Function1<Object, Object>) n).invoke(value);
        }
        return Unit.INSTANCE;
    }
}
