// Stand-in for CameraX's ImageAnalysis use case as its analyzer task reads it, written from its callers here.
package f0;

/** H: attached to a camera; r: rotation applied to the buffer (report 0); o: target rotation in degrees. */
public class u0_2 {
    public volatile boolean H;
    public volatile boolean r;
    public volatile int o;
}
