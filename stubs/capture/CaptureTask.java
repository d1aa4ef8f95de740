// Stand-in for CameraX's concurrent camera info (a camera in use), written from its callers here.
package capture;

/** A camera in use, known by its camera id. */
public interface CaptureTask {
    String getId();
}
