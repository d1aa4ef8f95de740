// Stand-in for Play services' sign-in connection step, written from its callers here.
package y9;

/** Step that reports a connection failure to l. */
public class v_2 {
    /** Takes a connection failure. */
    public interface Listener {
        void e(w9.a_2 result);
    }

    public final Listener l;

    public v_2(Listener listener) {
        this.l = listener;
    }
}
