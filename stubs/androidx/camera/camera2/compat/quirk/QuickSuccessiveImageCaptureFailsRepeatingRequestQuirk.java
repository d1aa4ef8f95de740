// Stand-in for CameraX camera-pipe's QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose repeating request fails after quick successive captures. */
public class QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk {
}
