// Stand-in for CameraX's config option priority, written from its callers here.
package l0;

/** How firmly an option value is set; an earlier constant outranks a later one. */
public enum s0_2 {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
