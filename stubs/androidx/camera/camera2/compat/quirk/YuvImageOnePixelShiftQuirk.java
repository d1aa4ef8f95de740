// Stand-in for CameraX camera-pipe's YuvImageOnePixelShiftQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose YUV images are shifted by one pixel. */
public class YuvImageOnePixelShiftQuirk {
}
