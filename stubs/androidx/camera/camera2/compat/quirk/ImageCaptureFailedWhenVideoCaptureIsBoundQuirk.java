// Stand-in for CameraX camera-pipe's ImageCaptureFailedWhenVideoCaptureIsBoundQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose still capture fails while video capture is bound. */
public class ImageCaptureFailedWhenVideoCaptureIsBoundQuirk implements CaptureIntentPreviewQuirk {
    /** Using the preview capture intent works around it. */
    @Override
    public boolean c() {
        return true;
    }
}
