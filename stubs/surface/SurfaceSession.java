// Stand-in for CameraX's processing node session (requests go to its sink while ready), written from its callers here.
package surface;

public class SurfaceSession {
    public final sink.Sink sink = new sink.Sink();
    public volatile boolean ready;
}
