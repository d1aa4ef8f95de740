// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener, written from its callers here.
package f0;

public interface e2_2 {
    void b(l_2 transformationInfo);
}
