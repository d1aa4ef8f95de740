// Stand-in for camera-pipe's CameraPipe factory function, written from its callers here.
package y;

public final class y_2 {
    private y_2() {
    }

    /** The camera pipe for {@code config}. */
    public static x_2 a(u_2 config) {
        return new x_2(config.a);
    }
}
