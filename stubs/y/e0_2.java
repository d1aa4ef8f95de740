// Stand-in for camera-pipe's session config response, written from its callers here.
package y;

/** The outcome of configuring a session: code a, 1 when it succeeded. */
public class e0_2 {
    public final int a;

    public e0_2(int code) {
        this.a = code;
    }
}
