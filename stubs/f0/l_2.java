// Stand-in for CameraX's SurfaceRequest.TransformationInfo, written from its callers here.
package f0;

public final class l_2 {
    /** Whether the camera applies a transform of its own to the surface. */
    public final boolean d;

    public l_2(boolean d) {
        this.d = d;
    }
}
