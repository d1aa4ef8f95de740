// Stand-in for Camera2-pipe's open capture session handle, written from its callers here.
package capture;

public interface CaptureHandle {
    void close();
}
