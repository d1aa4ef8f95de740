// Stand-in for CameraX's CameraInternal, written from its callers here.
package camera;

/** A camera a stream is attached to. */
public class CameraHandle {
}
