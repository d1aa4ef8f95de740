// Stand-in for the Kotlin runtime's Function2 as the suspend blocks here call it, written from its callers here.
package callbacks;

/** A function of two arguments; for a suspend block the second is the continuation. */
public interface p_2 {
    Object h(Object first, Object second);
}
