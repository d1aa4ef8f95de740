// Stand-in for CameraX camera-pipe's TemporalNoiseQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of cameras whose preview shows temporal noise under the default capture intent. */
public class TemporalNoiseQuirk implements CaptureIntentPreviewQuirk {
    /** Using the preview capture intent works around it. */
    @Override
    public boolean c() {
        return true;
    }
}
