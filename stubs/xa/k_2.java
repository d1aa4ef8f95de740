// Stand-in for a cloud-messaging holder guarding its session, written from its callers here.
package xa;

/** Keeps session q under lock p. */
public class k_2 {
    public final Object p = new Object();
    public Object q;
}
