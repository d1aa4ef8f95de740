// Stand-in for CameraX camera-pipe's FinalizeSessionOnCloseQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose session must be finalized when the camera closes. */
public class FinalizeSessionOnCloseQuirk {
}
