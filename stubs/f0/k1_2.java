// Stand-in for a CameraX holder posting a value to its current callback, written from its callers here.
package f0;

/** Holds {@code b}, whose a_3 slot is the current callback. */
public class k1_2 {
    public final a0.a_2 b;

    public k1_2(a0.a_2 holder) {
        this.b = holder;
    }
}
