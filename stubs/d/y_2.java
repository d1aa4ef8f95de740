// Stand-in for a Kotlin no-argument function type (Function0 returning Unit), written from its callers here.
package d;

/** A check run before and during a wait; it ends the wait by throwing. */
@FunctionalInterface
public interface y_2 {
    void a();
}
