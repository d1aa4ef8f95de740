// Stand-in for CameraX's MediaSpec, written from its callers here.
package c1;

/** A recording's media spec: its video spec a. */
public class p_2 {
    public final g1 a;

    public p_2(g1 videoSpec) {
        this.a = videoSpec;
    }
}
