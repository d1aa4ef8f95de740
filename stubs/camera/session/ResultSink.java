// Stand-in for a bundled one-shot result callback: a function of one value whose complete() hands the value on.
package camera.session;

import kotlin.jvm.functions.Function1;

public interface ResultSink extends Function1<Object, Object> {
    /** Hands on the result. */
    default void complete(Object value) {
        invoke(value);
    }
}
