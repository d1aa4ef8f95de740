// Stand-in for CameraX camera-pipe's CloseCaptureSessionOnVideoQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose capture session must be closed before a video session opens. */
public class CloseCaptureSessionOnVideoQuirk {
}
