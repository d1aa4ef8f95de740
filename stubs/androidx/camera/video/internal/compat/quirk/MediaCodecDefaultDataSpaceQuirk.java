// Stand-in for CameraX's MediaCodecDefaultDataSpaceQuirk (codecs that need an explicit SDR data space).
package androidx.camera.video.internal.compat.quirk;

/**
 * Empty here, while CameraX's class also checks whether the device has the quirk.
 */
public class MediaCodecDefaultDataSpaceQuirk {
}
