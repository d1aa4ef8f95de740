// Stand-in for CameraX's StopCodecAfterSurfaceRemovalCrashMediaServerQuirk (devices whose media server crashes when a codec is stopped after its surface went away).
package androidx.camera.video.internal.compat.quirk;

/**
 * Empty here, while CameraX's class also checks whether the device has the quirk.
 */
public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
