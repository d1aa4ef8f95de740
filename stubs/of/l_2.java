// Stand-in for Kotlin's Function1 (a function of one argument), written from its callers here.
package of;

/** A function of one argument; {@link #c(Object)} is its call. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object c(Object value);

    /** The same call under the name Kotlin-style callers use. */
    default Object invoke(Object value) {
        return c(value);
    }
}
