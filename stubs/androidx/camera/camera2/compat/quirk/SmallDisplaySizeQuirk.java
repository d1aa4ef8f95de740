// Stand-in for CameraX's SmallDisplaySizeQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/**
 * Empty here, while CameraX's class also checks whether the device has the quirk.
 */
public class SmallDisplaySizeQuirk {
}
