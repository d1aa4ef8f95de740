// Stand-in for CameraX camera-pipe's CaptureSessionStuckQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose capture session can hang when reopened. */
public class CaptureSessionStuckQuirk {
}
