// Stand-in for CameraX's backported-fix registry, written from its callers here.
package quirks;

/** The registry of platform fixes present on this device; its callers only create it. */
public class FixRegistry {
}
