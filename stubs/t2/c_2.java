// Stand-in for AndroidX DataStore's Data state, written from its callers here.
package t2;

/** Data read or written: {@link #b} is the value. */
public class c_2 extends r0_2 {
    public final Object b;

    public c_2(Object value, int version) {
        super(version);
        this.b = value;
    }
}
