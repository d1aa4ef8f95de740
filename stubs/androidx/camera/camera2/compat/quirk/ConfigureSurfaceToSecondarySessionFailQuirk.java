// Stand-in for CameraX camera-pipe's ConfigureSurfaceToSecondarySessionFailQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of legacy cameras that fail to configure a surface a second session reuses. */
public class ConfigureSurfaceToSecondarySessionFailQuirk {
}
