// Stand-in for CameraX's ExtraCroppingQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose camera adds extra cropping to some stream sizes. */
public class ExtraCroppingQuirk {
}
