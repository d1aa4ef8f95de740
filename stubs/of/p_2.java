// Stand-in for Kotlin's Function2 (a function of two arguments), written from its callers here.
package of;

/** A function of two arguments; {@link #h(Object, Object)} is its call. */
public interface p_2 {
    Object h(Object first, Object second);

    /** The same call under the name Kotlin-style callers use. */
    default Object invoke(Object first, Object second) {
        return h(first, second);
    }
}
