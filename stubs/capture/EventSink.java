// Stand-in for CameraX's receiver of capture results, written from its callers here.
package capture;

public interface EventSink {
    void handle(Camera2CaptureInfo info);
}
