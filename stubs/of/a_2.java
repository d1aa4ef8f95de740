// Stand-in for Kotlin's Function0 (a function of no arguments), written from its callers here.
package of;

/** A function of no arguments; {@link #a()} is its call. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    /** The same call under the name Kotlin-style callers use. */
    default Object invoke() {
        return a();
    }
}
