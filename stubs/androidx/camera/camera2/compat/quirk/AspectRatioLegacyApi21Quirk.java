// Stand-in for CameraX camera-pipe's AspectRatioLegacyApi21Quirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of legacy cameras on API 21 whose aspect ratio is fixed. */
public class AspectRatioLegacyApi21Quirk {
}
