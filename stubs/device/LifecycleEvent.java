// Stand-in for camera-pipe's CameraStream.Config, written from its callers here.
package device;

/** The config a camera stream is created from; the stream graph maps it to its stream. */
public class LifecycleEvent {
}
