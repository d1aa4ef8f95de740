// Stand-in for AndroidX DataStore's ReadException state, written from its callers here.
package t2;

/** The read failed with {@link #b}. */
public class l0_2 extends r0_2 {
    public final Throwable b;

    public l0_2(Throwable b, int version) {
        super(version);
        this.b = b;
    }
}
