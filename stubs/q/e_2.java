// Stand-in for CameraX camera-pipe's CameraPipe factory, written from its callers here.
package q;

/** Holds the pipe config {@link #a} (camera manager o, camera devices p) the pipe is built from. */
public class e_2 {
    public final g7.e_2 a;

    public e_2(g7.e_2 config) {
        this.a = config;
    }
}
