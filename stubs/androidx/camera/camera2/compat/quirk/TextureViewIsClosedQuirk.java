// Stand-in for CameraX camera-pipe's TextureViewIsClosedQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose texture view surface is closed under the camera. */
public class TextureViewIsClosedQuirk {
}
