// Stand-in for WindowManager's WindowInfoTrackerImpl, written from its callers here.
package r6;

/** Window layout tracking through backend o. */
public class b_2 {
    public final s6.a_2 o;

    public b_2(s6.a_2 backend) {
        this.o = backend;
    }
}
