// Stand-in for CameraX camera-pipe's PreviewDelayWhenVideoCaptureIsBoundQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose preview starts late while video capture is bound. */
public class PreviewDelayWhenVideoCaptureIsBoundQuirk implements CaptureIntentPreviewQuirk {
    /** Using the preview capture intent works around it. */
    @Override
    public boolean c() {
        return true;
    }
}
