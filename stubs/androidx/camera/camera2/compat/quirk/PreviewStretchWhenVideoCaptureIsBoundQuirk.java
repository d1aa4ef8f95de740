// Stand-in for CameraX camera-pipe's PreviewStretchWhenVideoCaptureIsBoundQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose preview is stretched while video capture is bound. */
public class PreviewStretchWhenVideoCaptureIsBoundQuirk implements CaptureIntentPreviewQuirk {
    /** Using the preview capture intent works around it. */
    @Override
    public boolean c() {
        return true;
    }
}
