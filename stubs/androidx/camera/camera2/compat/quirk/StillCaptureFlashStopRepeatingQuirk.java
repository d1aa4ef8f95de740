// Stand-in for CameraX's StillCaptureFlashStopRepeatingQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose flash still capture needs the repeating request stopped first. */
public class StillCaptureFlashStopRepeatingQuirk {
}
