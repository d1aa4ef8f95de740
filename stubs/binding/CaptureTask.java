// Stand-in for CameraX's audio source callback, written from its callers here.
package binding;

public interface CaptureTask {
}
