// Stand-in for CameraX camera-pipe's CaptureIntentPreviewQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** A quirk that the preview capture intent may work around. */
public interface CaptureIntentPreviewQuirk {
    /** Whether the preview capture intent works around it. */
    boolean c();
}
