// Stand-in for CameraX camera-pipe's session config request, written from its callers here.
package v;

/** A request to configure the camera session with graph config a. */
public class g {
    public final y.j_2 a;

    public g(y.j_2 config) {
        this.a = config;
    }
}
