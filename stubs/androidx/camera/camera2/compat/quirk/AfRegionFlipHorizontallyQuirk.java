// Stand-in for CameraX camera-pipe's AfRegionFlipHorizontallyQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of front cameras whose auto-focus regions are mirrored. */
public class AfRegionFlipHorizontallyQuirk {
}
