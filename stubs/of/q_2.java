// Stand-in for Kotlin's Function3 (a function of three arguments), written from its callers here.
package of;

/** A function of three arguments; {@link #d(Object, Object, Object)} is its call. */
public interface q_2 {
    Object d(Object first, Object second, Object third);

    /** The same call under the name Kotlin-style callers use. */
    default Object invoke(Object first, Object second, Object third) {
        return d(first, second, third);
    }
}
