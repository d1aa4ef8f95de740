// Stand-in for Kotlin's Function4 (a function of four arguments), written from its callers here.
package of;

/** A function of four arguments; {@link #f(Object, Object, Object, Object)} is its call. */
public interface r_2 {
    Object f(Object first, Object second, Object third, Object fourth);

    /** The same call under the name Kotlin-style callers use. */
    default Object invoke(Object first, Object second, Object third, Object fourth) {
        return f(first, second, third, fourth);
    }
}
