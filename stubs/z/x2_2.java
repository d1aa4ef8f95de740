// Stand-in for camera-pipe's "close every camera" request, written from its callers here.
package z;

/** Completes {@link #a} once every camera is closed. */
public class x2_2 extends e1_2 {
    public final yf.q_2 a = new yf.q_2();
}
