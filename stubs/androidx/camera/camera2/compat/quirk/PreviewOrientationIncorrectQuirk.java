// Stand-in for CameraX camera-pipe's PreviewOrientationIncorrectQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of legacy cameras that report a wrong preview orientation. */
public class PreviewOrientationIncorrectQuirk {
}
