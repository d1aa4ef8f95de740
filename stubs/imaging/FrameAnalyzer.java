// Stand-in for CameraX's image analysis that keeps the latest frame, written from its callers here.
package imaging;

/** cached is the latest frame not yet analysed; posted the run scheduled for it. */
public abstract class FrameAnalyzer {
    public final Object lock = new Object();
    public Runnable posted;
    public CapturedFrame cached;

    public abstract void analyze(CapturedFrame frame);
}
