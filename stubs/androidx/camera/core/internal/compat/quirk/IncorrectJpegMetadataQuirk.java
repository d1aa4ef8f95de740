// Stand-in for CameraX's IncorrectJpegMetadataQuirk, written from its callers here.
package androidx.camera.core.internal.compat.quirk;

/**
 * Empty here, while CameraX's class also checks whether the device has the quirk.
 */
public class IncorrectJpegMetadataQuirk {
}
