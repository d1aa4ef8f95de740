// Stand-in for AndroidX DataStore's Final state, written from its callers here.
package t2;

/** The store was closed, with {@link #b} as the cause. */
public class j0_2 extends r0_2 {
    public final Throwable b;

    public j0_2(Throwable b) {
        super(Integer.MAX_VALUE);
        this.b = b;
    }
}
